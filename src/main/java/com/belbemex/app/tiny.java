package com.belbemex.app;

import android.app.Activity;

/**
 * The screen that plays or downloads one link. Its own layout is not part of this code: callers
 * set _link and start it.
 */
public class tiny extends Activity {
    public static String _link = "";

    /**
     * Gives the screen's class for starting it, not an instance.
     */
    public static Class<?> getObject() {
        return tiny.class;
    }
}
