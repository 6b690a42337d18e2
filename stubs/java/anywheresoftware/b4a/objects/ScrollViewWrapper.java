// Stand-in for the B4A runtime's ScrollViewWrapper: a vertical ScrollView around one panel of a
// given height. Written for this project from its callers.
package anywheresoftware.b4a.objects;

import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    private final PanelWrapper panel = new PanelWrapper();

    public void Initialize(BA ba, int innerHeight) {
        setObject(new ScrollView(ba.context));
        panel.Initialize(ba, "");
        getObject().addView(panel.getObject(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, innerHeight));
        innerInitialize(ba, "");
    }

    public PanelWrapper getPanel() {
        return panel;
    }
}
