// Stand-in for the Reflection library's touch listener: raises sub(view, action, x, y, event) on
// each touch of Target and returns the sub's boolean. Written for this project from its callers.
package anywheresoftware.b4a.agraham.reflection;

import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;

public class Reflection {
    public Object Target;

    public void SetOnTouchListener(final BA ba, String sub) {
        final String event = sub.toLowerCase(BA.cul);
        ((View) Target).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent e) {
                Object r = ba.raiseEvent(v, event, v, e.getAction(), e.getX(), e.getY(), e);
                return Boolean.TRUE.equals(r);
            }
        });
    }
}
