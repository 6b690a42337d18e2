// Stand-in for the B4A runtime's Common: the keywords that the app's code calls. Written for this
// project from its callers; not the vendor's code.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final String CRLF = "\n";
    public static float Density = 1;

    public static class Colors {
        public static final int White = android.graphics.Color.WHITE;
        public static final int Black = android.graphics.Color.BLACK;
        public static final int Gray = android.graphics.Color.GRAY;
        public static final int Transparent = android.graphics.Color.TRANSPARENT;

        public static int ARGB(int alpha, int red, int green, int blue) {
            return android.graphics.Color.argb(alpha, red, green, blue);
        }
    }

    public static class Gravity {
        public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
        public static final int RIGHT = android.view.Gravity.RIGHT;
        public static final int BOTTOM = android.view.Gravity.BOTTOM;
        public static final int FILL = android.view.Gravity.FILL;
    }

    public static class Typeface {
        public static final android.graphics.Typeface DEFAULT_BOLD = android.graphics.Typeface.DEFAULT_BOLD;
    }

    public static class File {
        private static final String ASSETS = "AssetsDir";

        public static String getDirAssets() {
            return ASSETS;
        }

        public static String ReadString(String dir, String fileName) throws IOException {
            InputStream in = ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(fileName)
                    : new java.io.FileInputStream(new java.io.File(dir, fileName));
            try {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        }
    }

    public static int DipToCurrent(int length) {
        return (int) (length * BALayout.getDeviceScale());
    }

    /** A percent of the activity layout's width. */
    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * ba.vg.getWidth());
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * ba.vg.getHeight());
    }

    public static void Log(String message) {
        BA.LogInfo(message);
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Starts the activity class from the current activity, or from the application when none is shown. */
    public static void StartActivity(BA ba, Object activity) {
        BA activityBA = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        Context context = activityBA == null ? BA.applicationContext : activityBA.activity;
        // Only a Class is taken here, so passing the activity's name as a String fails this cast,
        // unlike B4A's StartActivity, which also accepts the name as a String or an Intent.
        Intent intent = new Intent(context, (Class<?>) activity);
        if (activityBA == null)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    /**
     * The BA that raises a component's subs: a class instance's own, or the static processBA of an
     * activity class; null when the component has none.
     */
    public static BA getComponentBA(Object component) {
        if (component instanceof B4AClass)
            return ((B4AClass) component).getBA();
        if (component instanceof Class) {
            try {
                return (BA) ((Class<?>) component).getField("processBA").get(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return null;
    }

    public static boolean SubExists(BA ba, Object component, String sub) {
        BA target = getComponentBA(component);
        return target != null && target.subExists(sub);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) {
        return getComponentBA(component).raiseEvent(null, sub, argument);
    }
}
