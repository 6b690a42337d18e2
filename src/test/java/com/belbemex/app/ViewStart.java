package com.belbemex.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The start: does what the app's list screens do to open one title, then prints what the screen
 * shows. Kept out of the normal test run; run it by name with -Dview.url="photo,,title,,link".
 */
@RunWith(RobolectricTestRunner.class)
public class ViewStart {
    @Test
    public void start() throws Exception {
        view activity = open(System.getProperty("view.url"));
        List<TextView> shown = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), shown);
        // Sorted by top, then left, in reading order.
        shown.sort(Comparator.comparingInt((TextView v) -> onScreen(v)[1]).thenComparingInt(v -> onScreen(v)[0]));
        for (TextView v : shown) {
            if (v instanceof Button)
                System.out.println("button: " + v.getText() + "  -> " + v.getTag());
            else
                System.out.println("label: " + v.getText());
        }
        if (ShadowToast.getTextOfLatestToast() != null)
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        if (activity.isFinishing())
            System.out.println("(the screen closed)");
    }

    /**
     * Sets up the process as the app's main module does, sets view._url as the list screens do,
     * starts view and runs the message loop until the page is built or the screen closes.
     */
    static view open(String url) throws InterruptedException {
        ActivityController<view> controller = start(url);
        waitForPage(controller);
        return controller.get();
    }

    static ActivityController<view> start(String url) throws InterruptedException {
        // Frames run as the loop's clock reaches them, instead of moving the clock 15 ms each, which
        // would never let the clock catch up with the loading bar's 10 ms timer.
        ShadowChoreographer.setPaused(true);
        // Globals are set up before view starts, as the main module would do.
        main.initializeProcessGlobals();
        view._url = url;
        ActivityController<view> controller = Robolectric.buildActivity(view.class).setup();
        // 50 passes let the first frames run without waiting for the page.
        run(controller, 50, false);
        return controller;
    }

    static void waitForPage(ActivityController<view> controller) throws InterruptedException {
        // Up to 1000 passes: about 1000 ms of loop time and 5 s of real time.
        run(controller, 1000, true);
    }

    /**
     * Runs the loop 1 ms of its clock a pass, so a page that comes at once is built before the ads
     * load. A screen that finishes is paused and stopped, as Android does after finish().
     */
    static void run(ActivityController<view> controller, int passes, boolean untilBuilt) throws InterruptedException {
        for (int i = 0; i < passes; i++) {
            if (controller.get().isFinishing()) {
                // Only the screen still held as view.mostCurrent is paused and stopped here.
                if (view.mostCurrent == controller.get())
                    controller.pause().stop();
                return;
            }
            // Both the first layout and the page build must be done.
            if (untilBuilt && view.afterFirstLayout && view._pagefinished)
                return;
            idle(1);
            // Real time for the server and the page download, which run on other threads the loop
            // clock does not move.
            Thread.sleep(5);
        }
    }

    /** Runs the loop for the given time, 1 ms a step, so that each frame and timer gets its turn. */
    static void idle(long millis) {
        for (long i = 0; i < millis; i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
    }

    private static void collect(View v, List<TextView> out) {
        // Hidden views and all under them are skipped; empty texts are left out.
        if (!v.isShown())
            return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add((TextView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }

    private static int[] onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at;
    }
}
