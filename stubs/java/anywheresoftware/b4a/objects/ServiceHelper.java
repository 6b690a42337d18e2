// Stand-in for the B4A runtime's ServiceHelper. Written for this project from its callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        /**
         * Tells an activity whether it may go on at once (true) or must wait for the Starter
         * service to run first. This app registers no Starter service, so it never waits.
         */
        public static boolean startFromActivity(BA ba, Runnable onStarted, boolean onlyIfNotRunning) {
            return true;
        }
    }
}
