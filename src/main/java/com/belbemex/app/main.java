package com.belbemex.app;

/**
 * The app's main module. Its screen is not part of this code; what the other screens need from it
 * is the one-time set-up of the process globals and the ad unit ids.
 */
public class main {
    /**
     * Set on the first call and never cleared, so later calls do nothing.
     */
    private static boolean processGlobalsRun = false;
    /** The ad unit ids of the app's ad account; none is set in this part of the program. */
    public static String _banner = "";
    public static String _inter = "";

    /** Runs each module's _process_globals once per process, before any screen's globals. */
    public static void initializeProcessGlobals() {
        if (processGlobalsRun == false) {
            // The flag is set before the calls, so a module that throws is not run again; that
            // failure surfaces once, wrapped.
            processGlobalsRun = true;
            try {
                main._process_globals();
                view._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static String _process_globals() throws Exception {
        _banner = "";
        _inter = "";
        return "";
    }
}
