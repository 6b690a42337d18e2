// Stand-in for the B4A runtime's Msgbox: the modal dialogs of an activity. This app opens none, so
// there is nothing to dismiss. Written for this project from its callers.
package anywheresoftware.b4a;

public class Msgbox {
    public static boolean isDismissing;

    public static void dismiss(boolean onlyIfNotShowing) {
    }
}
