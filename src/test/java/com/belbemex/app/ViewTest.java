/*
 * Tests the view screen end to end: each test opens it through ViewStart against pages from Site,
 * then inspects the scroll panel's children, toasts, B4A log lines and started intents. Held pages
 * let a test check the loading state, or a pause, before the page arrives. Pause and resume subs
 * are swapped in the shared process BA to record which events are raised.
 */
package com.belbemex.app;

import static com.belbemex.app.ViewStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class ViewTest {
    /** Each row of the page as "label -> link", from the label and button pairs of the scroll panel. */
    static List<String> rows(view activity) {
        // The panel holds the poster web view, the title, the description heading and the
        // description panel, followed by a label and a button for each row.
        ViewGroup panel = activity._scv.getPanel().getObject();
        List<String> rows = new ArrayList<>();
        // The loop starts at 1 because each button is paired with the view just before it.
        for (int i = 1; i < panel.getChildCount(); i++) {
            View v = panel.getChildAt(i);
            if (v instanceof Button)
                rows.add(((TextView) panel.getChildAt(i - 1)).getText() + " -> " + v.getTag());
        }
        return rows;
    }

    private static long adsShown() {
        // Counts interstitial displays from the B4A-tagged log messages.
        return ShadowLog.getLogsForTag("B4A").stream().filter(l -> l.msg.startsWith("Interstitial ad shown")).count();
    }

    @Test
    public void opensServedMoviePageAndBuildsItsRows() throws Exception {
        view activity = ViewStart.open(Site.entry("The Keeper", "movie.html"));
        assertEquals(Arrays.asList(
                "(Gdrive)  1080p -> https://drive.google.com/file/d/keeper-1080",
                "(OPload)  720p -> https://openload.co/f/keeper-720",
                "(OPload)  360p -> https://oload.example/f/keeper-360"), rows(activity));
    }

    @Test
    public void openingShowsTitleAndLoadingBarUntilThePageIsBuilt() throws Exception {
        // A fresh latch is needed because an earlier test may already have released the old one.
        Site.held = new CountDownLatch(1);
        ActivityController<view> controller = ViewStart.start(Site.entry("Harbour Lights & Co", "held/series.html"));
        view activity = controller.get();
        assertEquals("Harbour Lights & Co", activity._menu._lblname.getText());
        assertTrue(activity._loadingbar.getVisible() && activity._disable.getVisible());
        int left = activity._loading.getLeft();
        idle(100);
        int moved = activity._loading.getLeft() - left;
        // The bar moves 5 dip per timer tick, so after 100 ms its shift is a positive multiple of
        // 5 dip.
        assertTrue(moved > 0 && moved % Common.DipToCurrent(5) == 0);

        Site.held.countDown();
        ViewStart.waitForPage(controller);
        assertFalse(activity._loadingbar.getVisible() || activity._disable.getVisible());
        left = activity._loading.getLeft();
        idle(100);
        assertEquals(left, activity._loading.getLeft());
        ViewGroup panel = activity._scv.getPanel().getObject();
        String loader = Files.readString(Path.of("src/main/assets/loader.txt"));
        // The poster web view loads loader.txt with the marker AAAAA replaced by the poster's URL.
        assertEquals(loader.replace("AAAAA", Site.url("poster.jpg")),
                shadowOf((WebView) panel.getChildAt(0)).getLastLoadDataWithBaseURL().data);
        assertEquals("Harbour Lights & Co", ((TextView) panel.getChildAt(1)).getText().toString());
    }

    @Test
    public void aPageThatArrivesWhileTheScreenIsPausedIsBuiltWhenItResumes() throws Exception {
        Site.held = new CountDownLatch(1);
        ActivityController<view> controller = ViewStart.start(Site.entry("The Keeper", "held/movie.html"));
        controller.pause();
        Site.held.countDown();
        // The page has arrived, but it must not be built while the screen is paused.
        ViewStart.run(controller, 100, false);
        assertFalse(view._pagefinished);
        controller.resume();
        ViewStart.waitForPage(controller);
        assertEquals(3, rows(controller.get()).size());
    }

    @Test
    public void seriesRowsSkipAnEpisodeWithNoOpenloadLink() throws Exception {
        view activity = ViewStart.open(Site.entry("Harbour Lights", "series.html"));
        assertEquals(Arrays.asList(
                "Episode 1 - The Crossing -> https://openload.co/f/hl-1",
                "Episode 3 - The Lamp -> https://openload.co/f/hl-3"), rows(activity));
    }

    @Test
    public void descriptionKeepsCleanedParagraphsAndRowsStartBelowIt() throws Exception {
        view activity = ViewStart.open(Site.entry("The Keeper", "movie.html"));
        ViewGroup panel = activity._scv.getPanel().getObject();
        assertEquals("Description:", ((TextView) panel.getChildAt(2)).getText().toString());
        View descriptionPanel = panel.getChildAt(3);
        assertEquals("\nA retired lighthouse keeper finds a stranger washed up on the rocks and takes him in."
                        + "\nAs the winter storms close the harbour, the two men learn they share more than a secret   they share a past."
                        + "\nWinner of two festival awards including Best Film."
                        + "\nCast:\nAna Ruiz\nTom Hale"
                        + "\nPG13",
                ((TextView) ((ViewGroup) descriptionPanel).getChildAt(0)).getText().toString());
        View firstRow = panel.getChildAt(4);
        assertEquals(top(descriptionPanel) + descriptionPanel.getLayoutParams().height, top(firstRow));
    }

    private static int top(View v) {
        return ((anywheresoftware.b4a.BALayout.LayoutParams) v.getLayoutParams()).top;
    }

    @Test
    public void connectionErrorShowsToastAndClosesWithNoRows() throws Exception {
        int closedPort;
        // Binding to port 0 and closing at once leaves a port with no listener, so the connection
        // attempt fails.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        // Both a refused connection and a 404 are expected to end in the same toast and a closed
        // screen.
        for (String link : new String[]{"http://127.0.0.1:" + closedPort + "/movie.html", Site.url("missing.html")}) {
            ShadowToast.reset();
            view activity = ViewStart.open(Site.url("poster.jpg") + ",,T,," + link);
            assertEquals("Connection error", ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
            assertEquals(Collections.emptyList(), rows(activity));
        }
    }

    @Test
    public void playButtonHandsItsLinkToTiny() throws Exception {
        view activity = ViewStart.open(Site.entry("The Keeper", "movie.html"));
        ViewGroup panel = activity._scv.getPanel().getObject();
        // Child 7 is the second row's button: 4 and 5 are the first row's label and button, 6 and
        // 7 the second row's.
        panel.getChildAt(7).performClick();
        assertEquals("https://openload.co/f/keeper-720", tiny._link);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(tiny.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void bannerAlongTheBottomAndOneInterstitialWhetherItLoadsAfterOrBeforeThePage() throws Exception {
        view activity = ViewStart.open(Site.entry("The Keeper", "movie.html"));
        View banner = activity._bannerad.getObject();
        // The banner spans the width, with its top 50 dip above the bottom of the layout.
        assertEquals(activity.layout.getHeight() - Common.DipToCurrent(50), top(banner));
        assertEquals(activity.layout.getWidth(), banner.getLayoutParams().width);
        assertEquals(0, adsShown());
        idle(2000);
        assertEquals(1, adsShown());

        Site.held = new CountDownLatch(1);
        ActivityController<view> controller = ViewStart.start(Site.entry("The Keeper", "held/movie.html"));
        // While the page is held, the count stays at 1: the second screen shows its interstitial
        // only once the page is built.
        idle(2000);
        assertEquals(1, adsShown());
        Site.held.countDown();
        ViewStart.waitForPage(controller);
        idle(2000);
        assertEquals(2, adsShown());
    }

    /**
     * Static, because the swapped-in subs are reached as static methods through htSubs.
     */
    public static List<String> raised = new ArrayList<>();

    public static String _paused(boolean userClosed) {
        raised.add("pause " + userClosed);
        return "";
    }

    public static String _resumed() {
        raised.add("resume");
        return "";
    }

    @Test
    public void backClosesPauseAndResumeReachTheirSubsAndReopeningFinishesTheEarlierOne() throws Exception {
        ActivityController<view> first = ViewStart.start(Site.entry("The Keeper", "movie.html"));
        // Both lifecycle subs in the shared process BA are replaced with recorders. The finally
        // block reloads view's own subs, so the rest of this test and later tests use the real
        // ones.
        view.processBA.htSubs.put("activity_pause", ViewTest.class.getMethod("_paused", boolean.class));
        view.processBA.htSubs.put("activity_resume", ViewTest.class.getMethod("_resumed"));
        try {
            first.pause().resume();
            idle(10);
        } finally {
            view.processBA.loadHtSubs(view.class);
        }
        // "false" means the pause was not a user close.
        assertEquals(Arrays.asList("pause false", "resume"), raised);

        // Opening a second screen while the first is paused must finish the first.
        first.pause();
        view second = ViewStart.open(Site.entry("The Keeper", "movie.html"));
        assertTrue(first.get().isFinishing());

        second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(second.isFinishing());
    }
}
