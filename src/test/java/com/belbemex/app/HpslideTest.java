/*
 * Tests the hpslide slide menu by building it on a full-screen panel of a running view screen,
 * then driving it through its subs, clicks and touch events. The drawer width is 65% of the screen
 * width. After each open or close, the tests advance the main looper with idle so the slide
 * animation finishes before positions are read. The icon and overlay are checked through the
 * pixels and colours of view backgrounds. menu() sets the shared activity and base fields, so it
 * must run before width() or strip().
 */
package com.belbemex.app;

import static com.belbemex.app.ViewStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HpslideTest {
    /**
     * Both fields are replaced by each call to menu(), so after a second call the helpers see only
     * the newest screen and panel.
     */
    private view activity;
    private PanelWrapper base;

    /** A slide menu on a panel of the running detail screen, made as view makes its own. */
    private hpslide menu(Object target, boolean visible, boolean actionmenu) throws Exception {
        // Each call opens a fresh screen through ViewStart, which sets up the process globals and
        // runs the loop until the page is built.
        activity = ViewStart.open(Site.entry("The Keeper", "series.html"));
        base = new PanelWrapper();
        base.Initialize(activity.activityBA, "");
        // The panel spans the whole layout, so the header, drawer and overlay are sized against
        // the real screen width and height.
        activity._activity.AddView(base.getObject(), 0, 0, width(), activity.layout.getHeight());
        hpslide menu = new hpslide();
        // Integer math gives the drawer width: a 480 px screen gives 480 * 65 / 100 = 312. Events
        // go to target under the "Menu" prefix. When both flags are false, the header is hidden
        // and no edge strip is added, as the first test checks.
        menu._initialize(activity.activityBA, base, width() * 65 / 100, target, "Menu", visible, actionmenu);
        return menu;
    }

    private int width() {
        return activity.layout.getWidth();
    }

    private static int dip(int length) {
        // Converts dip to pixels at the test device's density, so expected sizes scale the same
        // way as the menu's own.
        return anywheresoftware.b4a.keywords.Common.DipToCurrent(length);
    }

    private static void touch(View v, int action, float x) {
        // The event is sent straight to the given view, skipping hit testing. y is fixed at 10, so
        // only x and the action matter.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
    }

    private static int pixel(View v, int x, int y) {
        // Only works when the background is a BitmapDrawable, as it is for the drawn menu icon.
        // Any other background throws ClassCastException.
        return ((BitmapDrawable) v.getBackground()).getBitmap().getPixel(x, y);
    }

    /** The transparent strip along the left edge of the base panel. */
    private View strip() {
        // The edge strip is taken to be the first Button child of the base panel. When none
        // exists, the result is null, which the hidden-menu case relies on.
        ViewGroup b = base.getObject();
        for (int i = 0; i < b.getChildCount(); i++)
            if (b.getChildAt(i) instanceof Button)
                return b.getChildAt(i);
        return null;
    }

    /**
     * Item clicks reach this class through B4A's sub lookup, which matches the "Menu" prefix plus
     * "_itemclick". Only the last value is kept.
     */
    public static class Listener extends B4AClass.ImplB4AClass {
        Object clicked;

        public String _menu_itemclick(Object value) {
            clicked = value;
            return "";
        }
    }

    @Test
    public void headerWithTitleMenuIconAndEdgeStripAndTheDrawerHidden() throws Exception {
        hpslide menu = menu(view.getObject(), true, true);
        View header = menu._header.getObject();
        assertEquals(width(), header.getLayoutParams().width);
        assertEquals(dip(75), header.getLayoutParams().height);
        TextView title = menu._lblname.getObject();
        assertEquals("My App", title.getText().toString());
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        assertTrue(title.getTypeface().isBold());
        View icon = menu._btnmenu.getObject();
        // The icon's three bars cross x = 20 dip at y = 15, 22 and 29 dip. y = 18 falls in the gap
        // between the first two bars.
        for (int y : new int[]{15, 22, 29})
            assertEquals(Color.WHITE, pixel(icon, dip(20), dip(y)));
        assertEquals(Color.TRANSPARENT, pixel(icon, dip(20), dip(18)));
        assertEquals(dip(15), strip().getLayoutParams().width);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) strip().getBackground()).getColor());
        // While closed, the drawer sits fully off-screen, its left edge one drawer width to the
        // left of zero.
        assertEquals(-menu._w, menu._mainview.getLeft());
        assertFalse(menu._mm.getVisible());

        hpslide hidden = menu(view.getObject(), false, false);
        assertFalse(((View) hidden._header.getObject().getParent()).isShown());
        assertNull(strip());
    }

    @Test
    public void showCloseMenuButtonAndOverlayTapSlideTheDrawer() throws Exception {
        hpslide menu = menu(view.getObject(), true, true);
        menu._show();
        // The loop waits up to 100 ms for the first animation step, which moves the drawer exactly
        // 20 dip.
        for (int i = 0; i < 100 && menu._mainview.getLeft() == -menu._w; i++)
            idle(1);
        assertEquals(-menu._w + dip(20), menu._mainview.getLeft());
        idle(1000);
        assertEquals(0, menu._mainview.getLeft());
        assertTrue(menu._isshow() && menu._mm.getVisible());
        menu._close();
        idle(1000);
        assertEquals(-menu._w, menu._mainview.getLeft());
        assertFalse(menu._isshow() || menu._mm.getVisible());

        // The menu button toggles: the first click opens the drawer and the second closes it.
        // While open, the overlay has a non-zero alpha.
        menu._btnmenu.getObject().performClick();
        idle(1000);
        assertTrue(menu._isshow());
        assertTrue(Color.alpha(((ColorDrawable) menu._mm.getObject().getBackground()).getColor()) > 0);
        menu._btnmenu.getObject().performClick();
        idle(1000);
        assertFalse(menu._isshow());
        menu._show();
        idle(1000);
        // Tapping the overlay closes the drawer and hides the overlay once the slide ends.
        menu._mm.getObject().performClick();
        idle(1000);
        assertEquals(-menu._w, menu._mainview.getLeft());
        assertFalse(menu._mm.getVisible());
    }

    @Test
    public void draggingTheEdgeStripAndTheDrawerMovesItAndReleaseOpensOrCloses() throws Exception {
        hpslide menu = menu(view.getObject(), true, true);
        // A touch-down on the strip at once pulls the drawer out 10 dip and shows the overlay.
        touch(strip(), MotionEvent.ACTION_DOWN, 5);
        assertEquals(-menu._w + dip(10), menu._mainview.getLeft());
        assertTrue(menu._mm.getVisible());
        touch(strip(), MotionEvent.ACTION_MOVE, 150);
        // While dragging from the strip, the drawer's right edge follows the finger, so left = x -
        // w. With x = 150 and w = 312 that is -162.
        assertEquals(150 - menu._w, menu._mainview.getLeft());
        // The overlay alpha grows with finger x as 120 / width * x, truncated. On a 480 px screen
        // at x = 150: 0.25 * 150 = 37.5, giving 37.
        assertEquals((int) (120.0 / width() * 150), Color.alpha(((ColorDrawable) menu._mm.getObject().getBackground()).getColor()));
        touch(strip(), MotionEvent.ACTION_UP, 150);
        idle(1000);
        assertTrue(menu._isshow());
        assertEquals(0, menu._mainview.getLeft());

        View drawer = menu._mainview.getObject();
        // Dragging the open drawer moves it by the finger's change: from 100 to 60 gives left =
        // -40.
        touch(drawer, MotionEvent.ACTION_DOWN, 100);
        touch(drawer, MotionEvent.ACTION_MOVE, 60);
        assertEquals(-40, menu._mainview.getLeft());
        touch(drawer, MotionEvent.ACTION_UP, 60);
        idle(1000);
        assertTrue(menu._isshow());
    }

    @Test
    public void releaseThresholdsOfEdgeStripAndDrawer() throws Exception {
        hpslide menu = menu(view.getObject(), true, true);
        // The release thresholds are -2 * (w / 3) for the strip and -(w / 2 - 50 dip) for the
        // drawer. With w = 312 these are -208, and -(156 - 50 dip).
        int third = menu._w / 3;
        int half = menu._w / 2;
        Object[][] cases = {
                {strip(), -2 * third, false}, {strip(), -2 * third + 1, true},
                {menu._mainview.getObject(), -(half - dip(50)), false}, {menu._mainview.getObject(), -(half - dip(50)) + 1, true}};
        for (Object[] c : cases) {
            // The position is set directly and the release comes at x = 0, so the decision rests
            // only on the left just set.
            menu._mainview.setLeft((Integer) c[1]);
            touch((View) c[0], MotionEvent.ACTION_UP, 0);
            // _iss holds the open-or-close decision right after the release, before the animation
            // has moved anything.
            assertEquals(c[2], menu._iss);
            idle(500);
            assertEquals((Boolean) c[2] ? 0 : -menu._w, menu._mainview.getLeft());
        }
    }

    @Test
    public void itemsAreListedClearedAndATapClosesAndRaisesItemClickOnlyWhereTheSubExists() throws Exception {
        Listener listener = new Listener();
        hpslide menu = menu(listener, true, false);
        // The listener needs its own BA with its subs loaded for the menu to find _menu_itemclick.
        // It is built after menu() because it uses the screen's BA.
        listener.ba = new BA(activity.activityBA, listener, null, "Listener");
        listener.ba.loadHtSubs(Listener.class);
        CanvasWrapper.BitmapWrapper none = new CanvasWrapper.BitmapWrapper();
        CanvasWrapper.BitmapWrapper icon = new CanvasWrapper.BitmapWrapper();
        icon.setObject(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // An uninitialized bitmap gives a single-line row with one child. An initialized one gives
        // a row with a bitmap and three children.
        menu._additem("Home", none, "home");
        menu._additem("Search", icon, "search");
        ListView list = menu._lv.getObject();
        assertEquals(2, list.getAdapter().getCount());
        ViewGroup single = (ViewGroup) list.getAdapter().getView(0, null, list);
        ViewGroup withBitmap = (ViewGroup) list.getAdapter().getView(1, null, list);
        assertEquals(1, single.getChildCount());
        assertEquals("Search", ((TextView) withBitmap.getChildAt(0)).getText().toString());
        assertEquals(3, withBitmap.getChildCount());

        // The value passed to _additem for the tapped position comes back through the listener's
        // sub.
        list.performItemClick(null, 1, 1);
        assertEquals("search", listener.clicked);
        assertTrue(menu._mm.getVisible());

        // The screen's own menu is checked too: its item tap must go through even where the target
        // has no item-click sub.
        hpslide inView = activity._menu;
        inView._additem("Home", none, "home");
        inView._lv.getObject().performItemClick(null, 0, 0);
        assertTrue(inView._mm.getVisible());

        menu._clear();
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void stylingAndLayoutSubsChangeTheViews() throws Exception {
        hpslide menu = menu(view.getObject(), true, true);
        // The action bar colour shows up as the first colour of the header's gradient.
        menu._set_actionbarcolor(Color.RED);
        assertEquals(Color.RED, ((GradientDrawable) menu._header.getObject().getBackground()).getColors()[0]);
        menu._set_title("Films");
        menu._set_titlecolor(Color.YELLOW);
        assertEquals("Films", menu._lblname.getText());
        assertEquals(Color.YELLOW, menu._lblname.getObject().getCurrentTextColor());
        menu._set_menucolor(Color.BLUE);
        assertEquals(Color.BLUE, ((ColorDrawable) menu._mainview.getObject().getBackground()).getColor());
        menu._set_menuiconcolor(Color.GREEN);
        // The new icon colour is checked on the middle bar at y = 22 dip.
        assertEquals(Color.GREEN, pixel(menu._btnmenu.getObject(), dip(20), dip(22)));
        menu._set_menuheadercolor(Color.CYAN);
        assertEquals(Color.CYAN, ((ColorDrawable) menu._mheader.getObject().getBackground()).getColor());

        // Item styling is set before _additem, so the added row shows it.
        menu._set_itemcolor(Color.MAGENTA);
        menu._set_itemtextsize(20);
        menu._set_itemheight(dip(60));
        menu._additem("Home", new CanvasWrapper.BitmapWrapper(), "home");
        ListView list = menu._lv.getObject();
        View row = list.getAdapter().getView(0, null, list);
        TextView label = (TextView) ((ViewGroup) row).getChildAt(0);
        assertEquals(dip(60), row.getLayoutParams().height);
        assertEquals(Color.MAGENTA, label.getCurrentTextColor());
        // The size is compared with the single-line layout's label, since the row copies it after
        // 20 is converted.
        assertEquals(menu._lv.getSingleLineLayout().Label.getObject().getTextSize(), label.getTextSize(), 0);
        assertEquals(dip(70), menu._lv.getTwoLinesAndBitmap().Label.getLeft());
        assertEquals(dip(50), menu._lv.getTwoLinesAndBitmap().ImageView.getWidth());

        // With the menu header in use, the list starts at the header height. Without it, the list
        // starts at 50 dip and the header is hidden.
        menu._set_menuheaderheight(dip(120));
        menu._used_menuheader(true);
        assertEquals(dip(120), menu._lv.getTop());
        assertEquals(dip(120), menu._get_menuheaderheight());
        menu._used_menuheader(false);
        assertEquals(dip(50), menu._lv.getTop());
        assertFalse(menu._mheader.getVisible());

        ConcreteViewWrapper first = new ConcreteViewWrapper();
        first.setObject(new View(activity));
        ConcreteViewWrapper second = new ConcreteViewWrapper();
        second.setObject(new View(activity));
        // Action bar views stack leftward from the right edge, 50 dip each: the first at width -
        // 50 dip, the second at width - 100 dip.
        menu._addto_actionbar(first);
        menu._addto_actionbar(second);
        assertEquals(width() - dip(50), first.getLeft());
        assertEquals(width() - dip(100), second.getLeft());
        ConcreteViewWrapper logo = new ConcreteViewWrapper();
        logo.setObject(new View(activity));
        // Values given to _addto_menuheader are used as they are, so a height of 80 stays 80 px.
        menu._addto_menuheader(logo, 5, 6, 70, 80);
        assertEquals(menu._mheader.getObject(), logo.getObject().getParent());
        assertEquals(80, logo.getHeight());
        assertEquals(dip(80), menu._get_actionbarheight());
    }
}
