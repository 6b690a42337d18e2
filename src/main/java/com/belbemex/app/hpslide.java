/*
 * Builds and drives a slide-in navigation drawer with a top action bar on an Android screen.
 * _initialize lays out a header bar, a full-screen dimming overlay (_mm) that holds the drawer
 * scroll view parked at left = -width, and, if asked, a thin edge strip. Touch handlers on the
 * strip and on the drawer move the drawer with the finger, and on release hand off to _show or
 * _close. Those start one of two 1 ms timers that step the drawer 20 dip per tick until it is
 * fully open or hidden. List item clicks close the drawer and are forwarded to the sub named
 * eventname + "_ItemClick" on the object passed as activity. _initialize must run before any other
 * member, since it calls innerInitialize, which resets every field.
 */
package com.belbemex.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Each instance owns one drawer and its header, while the sub map in htSubs is shared by all
 * instances through the static field.
 */
public class hpslide
        extends B4AClass.ImplB4AClass
        implements BA.SubDelegator {

    /**
     * Map from sub name to method, filled on the first instance's initialization and then reused
     * by later instances.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Creates this instance's BA only when none exists yet, so repeated calls keep the same one.
     * class_globals then runs on every call and replaces each view wrapper and zeroes state, so
     * calling _initialize again starts from fresh fields.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.belbemex.app.hpslide");
            // The reflective scan of this class runs only while no earlier instance has stored its
            // map in htSubs.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        // class_globals must finish before _initialize touches any wrapper. In shell mode it is
        // called through reflection; otherwise it is raised as an event through BA.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", com.belbemex.app.hpslide.class).invoke(this, new Object[]{null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }


    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Records the sender, then returns SubNotFound for every name, so no sub is dispatched by
        // this method.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Drawer panel of width _w living inside _mm. Its left edge runs from -_w when hidden to 0
     * when open.
     */
    public anywheresoftware.b4a.objects.ScrollViewWrapper _mainview = null;
    /**
     * x in pixels of the last ACTION_DOWN on either touch handler. Move events measure from it and
     * do not update it.
     */
    public int _pox = 0;
    /**
     * Opening and closing timers, each moving the drawer 20 dip per tick. _show and _close enable
     * one and disable the other.
     */
    public anywheresoftware.b4a.objects.Timer _shower = null;
    public anywheresoftware.b4a.objects.Timer _closer = null;
    /**
     * Drawer width in pixels, exactly as passed to _initialize.
     */
    public int _w = 0;
    /**
     * Open flag. It is set when the drawer snaps or animates open, and also at once on a release
     * that chooses open or closed. _isshow reads it for toggling.
     */
    public boolean _iss = false;
    /**
     * Full-screen overlay above the base panel. It is the drawer's parent, so hiding it hides the
     * drawer too, and its alpha, from 0 to 120, dims the screen.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _mm = null;
    public anywheresoftware.b4a.objects.PanelWrapper _header = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btnmenu = null;
    /**
     * Colour of the three icon lines, reused by every redraw of the icon.
     */
    public int _menubtncolor = 0;
    public anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
    /**
     * Running right-hand offset for action-bar views. Each _addto_actionbar call adds 50 dip to
     * it, and nothing in this class lowers it.
     */
    public int _lef = 0;
    /**
     * Strip at the top of the drawer's inner panel, 25 dip tall by default, with the list placed
     * under it.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _mheader = null;
    public anywheresoftware.b4a.objects.ListViewWrapper _lv = null;
    /**
     * Callback target and event prefix for item clicks, both set by _initialize.
     */
    public Object _md = null;
    public String _ev = "";
    public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
    public com.belbemex.app.main _main = null;
    public com.belbemex.app.starter _starter = null;
    public com.belbemex.app.firebasemessaging _firebasemessaging = null;
    public com.belbemex.app.view _view = null;
    public com.belbemex.app.tiny _tiny = null;
    public com.belbemex.app.opload _opload = null;
    public com.belbemex.app.player _player = null;
    public com.belbemex.app.googledrive _googledrive = null;
    public com.belbemex.app.listener _listener = null;
    public com.belbemex.app.search _search = null;
    public com.belbemex.app.searchresult _searchresult = null;

    /**
     * The bitmap layout is used only when _bmp is initialized, with an empty second line;
     * otherwise the row is single-line. _value is what _lv_itemclick later hands to the callback.
     */
    public String _additem(Object _text, anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp, Object _value) throws Exception {
        if (_bmp.IsInitialized()) {
            _lv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_text), BA.ObjectToCharSequence(""), _bmp.getObject(), _value);
        } else {
            _lv.AddSingleLine2(BA.ObjectToCharSequence(_text), _value);
        }
        return "";
    }

    /**
     * Places views right to left along the header, because _lef grows by 50 dip before each
     * placement. With a 1080 px header at 3x density, the first 45 dip view lands at x = 930 and
     * the second at x = 780. The top is fixed at 30 dip.
     */
    public String _addto_actionbar(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception {
        _lef = (int) (_lef + (anywheresoftware.b4a.keywords.Common.DipToCurrent(50)));
        _header.AddView((android.view.View) (_v.getObject()), (int) (_header.getWidth() - _lef), (int) (((anywheresoftware.b4a.keywords.Common.DipToCurrent(30)))), (int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(45))), (int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(45))));
        return "";
    }

    /**
     * Position and size are used as given, in pixels relative to the menu header, with no dip
     * scaling.
     */
    public String _addto_menuheader(anywheresoftware.b4a.objects.ConcreteViewWrapper _v, int _left, int _top, int _width, int _height) throws Exception {
        _mheader.AddView((android.view.View) (_v.getObject()), (int) (_left),
                (int) (_top), (int) (_width), (int) (_height));
        return "";
    }

    /**
     * Reached through the "btnmenu" event prefix set in _initialize. It toggles on _iss, and
     * _isshow also raises the overlay to the front.
     */
    public String _btnmenu_click() throws Exception {
        if (_isshow()) {
            _close();
        } else {
            _show();
        }
        return "";
    }

    /**
     * Gives every view field a new, uninitialized wrapper and resets numbers and flags.
     * _initialize then initializes these same wrappers.
     */
    public String _class_globals() throws Exception {
        _mainview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
        _pox = 0;
        _shower = new anywheresoftware.b4a.objects.Timer();
        _closer = new anywheresoftware.b4a.objects.Timer();
        _w = 0;
        _iss = false;
        _mm = new anywheresoftware.b4a.objects.PanelWrapper();
        _header = new anywheresoftware.b4a.objects.PanelWrapper();
        _btnmenu = new anywheresoftware.b4a.objects.ButtonWrapper();
        _menubtncolor = 0;
        _lblname = new anywheresoftware.b4a.objects.LabelWrapper();
        _lef = 0;
        _mheader = new anywheresoftware.b4a.objects.PanelWrapper();
        _lv = new anywheresoftware.b4a.objects.ListViewWrapper();
        _md = new Object();
        _ev = "";
        return "";
    }

    /**
     * Removes all list items only; the drawer position and _lef stay as they are.
     */
    public String _clear() throws Exception {
        _lv.Clear();
        return "";
    }

    /**
     * The overlay is shown and raised so the drawer stays visible while it slides out. The opening
     * timer is stopped before the closing one starts, so the two do not both move the drawer.
     */
    public String _close() throws Exception {
        _mm.setVisible(anywheresoftware.b4a.keywords.Common.True);
        _mm.BringToFront();
        _shower.setEnabled(anywheresoftware.b4a.keywords.Common.False);
        _closer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
        return "";
    }

    /**
     * One closing step: redraw the icon as three flat lines, make the overlay fully transparent,
     * then move the drawer 20 dip left. The timer is disabled first and re-enabled only while the
     * drawer is still short of -_w, so it stops by itself. With _w = 600 and 20 dip = 60 px, a
     * drawer at 0 needs 10 ticks.
     */
    public String _closer_tick() throws Exception {
        _btnmenu.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
        anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
        _cv.Initialize((android.view.View) (_btnmenu.getObject()));
        _cv.DrawLine((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(10)), (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(15)), (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(35)), (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(15)), _menubtncolor, (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(3)));
        _cv.DrawLine((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(10)), (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(22)), (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(35)), (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(22)), _menubtncolor, (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(3)));
        _cv.DrawLine((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(10)), (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(29)), (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(35)), (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(29)), _menubtncolor, (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(3)));
        _mm.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(0, 50, 50, 50));
        _closer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
        _mainview.setLeft(_mainview.getLeft() - anywheresoftware.b4a.keywords.Common.DipToCurrent(20));
        // An overshoot is clamped to exactly -_w, and the overlay is hidden only at this point,
        // when the drawer is fully off-screen.
        if (_mainview.getLeft() <= -_w) {
            _mainview.setLeft(-_w);
            _iss = anywheresoftware.b4a.keywords.Common.False;
            _mm.setVisible(anywheresoftware.b4a.keywords.Common.False);
        } else {
            _closer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
        }
        return "";
    }

    /**
     * Bottom of the header plus a 5 dip gap. With the header at top 0 and 75 dip tall, this gives
     * 80 dip.
     */
    public int _get_actionbarheight() throws Exception {
        return (int) (_header.getTop() + _header.getHeight() + anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
    }

    /**
     * Bottom edge of the menu header inside the drawer panel: 25 dip until _set_menuheaderheight
     * changes it.
     */
    public int _get_menuheaderheight() throws Exception {
        return (int) (_mheader.getTop() + _mheader.getHeight());
    }

    /**
     * Touch handler for the edge strip. The actions are MotionEvent's down, up and move. Returns
     * false whatever the action is.
     */
    public boolean _handler_touch(Object _v, int _action, float _x, float _y, Object _data) throws Exception {
        long _c = 0L;
        // Any touch makes the overlay visible, since the drawer is its child and would otherwise
        // stay hidden while dragged.
        if (_mm.getVisible() == anywheresoftware.b4a.keywords.Common.False) {
            _mm.setVisible(anywheresoftware.b4a.keywords.Common.True);
        }
        switch (_action) {
            case android.view.MotionEvent.ACTION_MOVE: {
                // tilt the menu icon lines while the drawer is dragged open
                double _dbl = 6d / _mainview.getWidth() * -_mainview.getLeft();
                // _dbl runs from 0 at left = 0 to 6 at left = -width. For example, width 600 and
                // left -300 give 3, so each line slopes from 3 px above to 3 px below its resting
                // y. Past -width the value exceeds 6 and the icon is left unchanged.
                if (!(_dbl > 6)) {
                    _btnmenu.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
                    anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
                    _cv.Initialize((android.view.View) (_btnmenu.getObject()));
                    _cv.DrawLine((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(10)),
                            (float) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(15)) - _dbl),
                            (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(35)),
                            (float) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(15)) + _dbl),
                            _menubtncolor, (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(3)));
                    _cv.DrawLine((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(10)),
                            (float) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(22)) - _dbl),
                            (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(35)),
                            (float) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(22)) + _dbl),
                            _menubtncolor, (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(3)));
                    _cv.DrawLine((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(10)),
                            (float) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(29)) - _dbl),
                            (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(35)),
                            (float) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(29)) + _dbl),
                            _menubtncolor, (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(3)));
                }
                // Overlay alpha follows the finger: it reaches 120 at the full screen width, so x
                // = 540 on a 1080 px screen gives 60. The cast to long truncates any fraction.
                _c = (long) ((120 / (double) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100, ba))) * _x);
                _mm.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (_c), 50, 50, 50));
                // If the finger is right of the down point and the drawer is within 10 dip of
                // open, it snaps to 0 and is marked open. Otherwise its right edge is put under
                // the finger: _w 600 and x 200 give left -400.
                if ((int) _x > _pox) {
                    if (_mainview.getLeft() >= -anywheresoftware.b4a.keywords.Common.DipToCurrent(10)) {
                        _mainview.setLeft(0);
                        _iss = anywheresoftware.b4a.keywords.Common.True;
                    } else {
                        int _done = _w - (int) _x;
                        _mainview.setLeft(-_done);
                    }
                } else {
                    // If the finger is left of the down point, the drawer moves left by the whole
                    // distance from _pox on each move event, since _pox keeps the down x.
                    int _done = _pox - (int) _x;
                    _mainview.setLeft(_mainview.getLeft() - _done);
                }
                break;
            }

            case android.view.MotionEvent.ACTION_DOWN: {
                _pox = (int) _x;
                // Records the down x. If the drawer is not fully open, it is nudged 10 dip to the
                // right.
                if (_mainview.getLeft() < 0) {
                    _mainview.setLeft(_mainview.getLeft() + anywheresoftware.b4a.keywords.Common.DipToCurrent(10));
                }
                break;
            }

            case android.view.MotionEvent.ACTION_UP: {
                // On release the end state is chosen by thirds of _w, using integer division. With
                // _w 600 the limit is -400, so a drawer at -350 opens and one at -450 closes. _iss
                // is set before the animation runs.
                int _per = _w / 3;
                if (_mainview.getLeft() > -(_per + _per)) {
                    _iss = anywheresoftware.b4a.keywords.Common.True;
                    _show();
                } else {
                    _iss = anywheresoftware.b4a.keywords.Common.False;
                    _close();
                }
                break;
            }
        }
        return false;
    }

    /**
     * Builds the whole view tree on _base. _width is the drawer width in pixels and is used
     * unscaled. A false _visible hides only the header container. A true _actionmenu adds the menu
     * button and the edge strip and shifts the title right to make room for the button. Views are
     * added as header container, overlay, then strip, after which the overlay is raised and
     * hidden, so it covers the header and strip only while shown.
     */
    public String _initialize(anywheresoftware.b4a.BA _ba, anywheresoftware.b4a.objects.PanelWrapper _base, int _width, Object _activity, String _eventname, boolean _visible, boolean _actionmenu) throws Exception {
        innerInitialize(_ba);
        anywheresoftware.b4a.objects.PanelWrapper _p = new anywheresoftware.b4a.objects.PanelWrapper();
        // Kept for _lv_itemclick, which looks up _ev + "_ItemClick" on _md.
        _md = _activity;
        _ev = _eventname;
        _p.Initialize(ba, "");
        // Header container, full screen width and 75 dip tall. The header fills it, so hiding this
        // container hides the whole bar with its button and title.
        _base.AddView((android.view.View) (_p.getObject()), (int) (0), (int) (0), (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100), ba)), (int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(75))));
        _header.Initialize(ba, "");
        _p.AddView((android.view.View) (_header.getObject()), (int) (0), (int) (0), (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100), ba)), (int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(75))));
        anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
        // Both gradient stops have the same colour, which gives a solid bar. _set_actionbarcolor
        // rebuilds it the same way.
        int[] _colors = new int[]{0xff1b1e25, 0xff1b1e25};
        _gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "LEFT_RIGHT"), _colors);
        _header.setBackground((android.graphics.drawable.Drawable) (_gd.getObject()));
        _header.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
        // Initialized in both cases but added to the header only when _actionmenu is true. Its
        // "btnmenu" prefix routes clicks to _btnmenu_click.
        _btnmenu.Initialize(ba, "btnmenu");
        if (_actionmenu) {
            _header.AddView((android.view.View) (_btnmenu.getObject()), (int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(5))), (int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(25))), (int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(40))), (int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(40))));
            _menubtncolor = anywheresoftware.b4a.keywords.Common.Colors.White;
            _btnmenu.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
            anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
            _cv.Initialize((android.view.View) (_btnmenu.getObject()));
            // Three 25 dip lines at y 15, 22 and 29 dip, each 3 dip thick, drawn straight onto the
            // transparent button. Every later redraw uses the same coordinates.
            _cv.DrawLine((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(10)), (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(15)), (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(35)), (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(15)), _menubtncolor, (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(3)));
            _cv.DrawLine((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(10)), (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(22)), (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(35)), (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(22)), _menubtncolor, (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(3)));
            _cv.DrawLine((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(10)), (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(29)), (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(35)), (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(29)), _menubtncolor, (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(3)));
            _lblname.Initialize(ba, "");
            _lblname.setTextSize((float) (15));
            _lblname.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
            _lblname.setText(BA.ObjectToCharSequence("My App"));
            // The title starts at 70 dip to clear the 40 dip button placed at 5 dip.
            _header.AddView((android.view.View) (_lblname.getObject()), (int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(70))), (int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(25))), (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100), ba)) - (anywheresoftware.b4a.keywords.Common.DipToCurrent(70))), (int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(50))));
            _lblname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
            _lblname.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
        } else {
            _lblname.Initialize(ba, "");
            _lblname.setTextSize((float) (15));
            _lblname.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
            _lblname.setText(BA.ObjectToCharSequence("My App"));
            // Without the button, the title starts at 15 dip.
            _header.AddView((android.view.View) (_lblname.getObject()), (int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(15))), (int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(25))), (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100), ba)) - (anywheresoftware.b4a.keywords.Common.DipToCurrent(40))), (int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(50))));
            _lblname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
            _lblname.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
        }
        if (_visible == anywheresoftware.b4a.keywords.Common.False) {
            _p.setVisible(anywheresoftware.b4a.keywords.Common.False);
        }
        // The "MM" prefix routes taps on the overlay to _mm_click, which closes the drawer.
        _mm.Initialize(ba, "MM");
        _base.AddView((android.view.View) (_mm.getObject()), (int) (0), (int) (0), (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100), ba)), (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100), ba)));
        _w = _width;
        // The scroll view's inner panel is 1000 dip tall. It is then shrunk to the visible height
        // below, which stops the drawer content from scrolling.
        _mainview.Initialize(ba, anywheresoftware.b4a.keywords.Common.DipToCurrent(1000));
        // the drawer starts fully off-screen to the left
        _mm.AddView((android.view.View) (_mainview.getObject()), (int) (-_width), (int) (0), (int) (_width), (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100), ba)));
        _mainview.setColor(0xff16151a);
        _mainview.getPanel().setHeight(_mainview.getHeight());
        anywheresoftware.b4a.agraham.reflection.Reflection _r = new anywheresoftware.b4a.agraham.reflection.Reflection();
        _r.Target = _mainview.getObject();
        // Touches on the drawer itself go to _view_touch.
        _r.SetOnTouchListener(ba, "View_Touch");
        // Both timers tick every 1 ms. Neither runs until _show or _close enables it.
        _shower.Initialize(ba, "Shower", 1);
        _closer.Initialize(ba, "closer", 1);
        _iss = anywheresoftware.b4a.keywords.Common.False;
        anywheresoftware.b4a.objects.ButtonWrapper _b = new anywheresoftware.b4a.objects.ButtonWrapper();
        _b.Initialize(ba, "bb");
        if (_actionmenu) {
            // thin transparent strip at the left edge that lets the drawer be swiped open
            _base.AddView((android.view.View) (_b.getObject()), (int) (0), (int) (0), (int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(15))), (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100), ba)));
            anywheresoftware.b4a.agraham.reflection.Reflection _r1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
            _r1.Target = _b.getObject();
            // Touches on the edge strip go to _handler_touch.
            _r1.SetOnTouchListener(ba, "handler_Touch");
            _b.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
        }
        _mm.BringToFront();
        // Stays hidden until a touch, _show or _close makes it visible.
        _mm.setVisible(anywheresoftware.b4a.keywords.Common.False);
        _mheader.Initialize(ba, "");
        // The menu header spans the drawer width at the top of its inner panel. The list is placed
        // from its bottom edge as it stands here.
        _mainview.getPanel().AddView((android.view.View) (_mheader.getObject()), (int) (0), (int) (0), (int) (_mainview.getWidth()), (int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(25))));
        _mheader.setColor(0xff16151a);
        _lv.Initialize(ba, "LV");
        // The list is inset 10 dip on each side and fills the rest of the drawer height under the
        // header.
        _mainview.getPanel().AddView((android.view.View) (_lv.getObject()), (int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(10))), (int) ((_mheader.getTop() + _mheader.getHeight())), (int) (_mainview.getWidth() - (anywheresoftware.b4a.keywords.Common.DipToCurrent(20))), (int) (_mainview.getHeight() - (_mheader.getTop() + _mheader.getHeight())));
        // Default row height is 50 dip for both layouts. The image and label geometry below
        // matches what _set_itemheight computes for a given height.
        int _h = (int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(50)));
        _lv.getSingleLineLayout().setItemHeight((int) (_h));
        _lv.getTwoLinesAndBitmap().setItemHeight((int) (_h));
        _lv.getSingleLineLayout().Label.setTextSize((float) (14));
        _lv.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
        _lv.getTwoLinesAndBitmap().Label.setTextSize((float) (14));
        _lv.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
        _lv.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
        _lv.getTwoLinesAndBitmap().ImageView.setLeft((int) (0));
        _lv.getTwoLinesAndBitmap().ImageView.setTop((int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(5))));
        _lv.getTwoLinesAndBitmap().ImageView.setWidth((int) (_h - (anywheresoftware.b4a.keywords.Common.DipToCurrent(10))));
        _lv.getTwoLinesAndBitmap().ImageView.setHeight((int) (_h - (anywheresoftware.b4a.keywords.Common.DipToCurrent(10))));
        _lv.getTwoLinesAndBitmap().Label.setLeft((int) (_h + (anywheresoftware.b4a.keywords.Common.DipToCurrent(10))));
        _lv.getTwoLinesAndBitmap().Label.setTop((int) (0));
        _lv.getTwoLinesAndBitmap().Label.setWidth((int) (_lv.getWidth() - (_h + (anywheresoftware.b4a.keywords.Common.DipToCurrent(10)))));
        _lv.getTwoLinesAndBitmap().Label.setHeight((int) (_h));
        _lv.getTwoLinesAndBitmap().ImageView.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
        return "";
    }

    /**
     * Returns the open flag and, as a side effect, raises the overlay above its siblings.
     */
    public boolean _isshow() throws Exception {
        _mm.BringToFront();
        return _iss;
    }

    /**
     * Closes first so the drawer slides away, then calls the target's sub only if it exists, so a
     * missing handler is skipped. The value passed is the one given to _additem.
     */
    public String _lv_itemclick(int _pos, Object _value) throws Exception {
        _close();
        if (anywheresoftware.b4a.keywords.Common.SubExists(ba, _md, _ev + "_ItemClick")) {
            anywheresoftware.b4a.keywords.Common.CallSubNew2(ba, _md, _ev + "_ItemClick", _value);
        }
        return "";
    }

    /**
     * A tap on the overlay raises it and starts the close animation.
     */
    public String _mm_click() throws Exception {
        _mm.BringToFront();
        _close();
        return "";
    }

    /**
     * Builds a solid colour with the same two-stop gradient as _initialize, and sets elevation to
     * 5 dip again.
     */
    public String _set_actionbarcolor(int _cl) throws Exception {
        anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
        int[] _colors = new int[]{_cl, _cl};
        _gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "LEFT_RIGHT"), _colors);
        _header.setBackground((android.graphics.drawable.Drawable) (_gd.getObject()));
        _header.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
        return "";
    }

    /**
     * Applies the colour to both row layouts so single-line and bitmap rows match.
     */
    public String _set_itemcolor(int _color) throws Exception {
        _lv.getSingleLineLayout().Label.setTextColor(_color);
        _lv.getTwoLinesAndBitmap().Label.setTextColor(_color);
        return "";
    }

    /**
     * _h is in pixels, unlike the 50 dip default. The image becomes a square of _h - 10 dip at top
     * 5 dip, and the label starts at _h + 10 dip. With _h 150 and 10 dip = 30 px, that gives a 120
     * px image and a label from x 180 to the list's width.
     */
    public String _set_itemheight(int _h) throws Exception {
        _lv.getSingleLineLayout().setItemHeight((int) (_h));
        _lv.getTwoLinesAndBitmap().setItemHeight((int) (_h));
        _lv.getTwoLinesAndBitmap().ImageView.setLeft((int) (0));
        _lv.getTwoLinesAndBitmap().ImageView.setTop((int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(5))));
        _lv.getTwoLinesAndBitmap().ImageView.setWidth((int) (_h - (anywheresoftware.b4a.keywords.Common.DipToCurrent(10))));
        _lv.getTwoLinesAndBitmap().ImageView.setHeight((int) (_h - (anywheresoftware.b4a.keywords.Common.DipToCurrent(10))));
        _lv.getTwoLinesAndBitmap().Label.setLeft((int) (_h + (anywheresoftware.b4a.keywords.Common.DipToCurrent(10))));
        _lv.getTwoLinesAndBitmap().Label.setTop((int) (0));
        _lv.getTwoLinesAndBitmap().Label.setWidth((int) (_lv.getWidth() - (_h + (anywheresoftware.b4a.keywords.Common.DipToCurrent(10)))));
        _lv.getTwoLinesAndBitmap().Label.setHeight((int) (_h));
        return "";
    }

    public String _set_itemtextsize(int _size) throws Exception {
        _lv.getSingleLineLayout().Label.setTextSize((float) (_size));
        _lv.getTwoLinesAndBitmap().Label.setTextSize((float) (_size));
        return "";
    }

    /**
     * Changes the drawer background only; the menu header keeps its own colour.
     */
    public String _set_menucolor(int _cl) throws Exception {
        _mm.BringToFront();
        _mainview.setColor(_cl);
        return "";
    }

    public String _set_menuheadercolor(int _color) throws Exception {
        _mheader.setColor(_color);
        return "";
    }

    /**
     * Only resizes the header. The list stays where it was until _used_menuheader(true) re-anchors
     * it under the new bottom edge.
     */
    public String _set_menuheaderheight(int _height) throws Exception {
        _mheader.setHeight((int) (_height));
        return "";
    }

    /**
     * Stores the colour first so the timers and touch handlers redraw with it, then redraws the
     * icon as flat lines.
     */
    public String _set_menuiconcolor(int _cl) throws Exception {
        _menubtncolor = _cl;
        _btnmenu.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
        anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
        _cv.Initialize((android.view.View) (_btnmenu.getObject()));
        _cv.DrawLine((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(10)), (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(15)), (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(35)), (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(15)), _menubtncolor, (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(3)));
        _cv.DrawLine((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(10)), (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(22)), (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(35)), (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(22)), _menubtncolor, (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(3)));
        _cv.DrawLine((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(10)), (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(29)), (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(35)), (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(29)), _menubtncolor, (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(3)));
        return "";
    }

    public String _set_title(String _title) throws Exception {
        _lblname.setText(BA.ObjectToCharSequence(_title));
        return "";
    }

    public String _set_titlecolor(int _color) throws Exception {
        _lblname.setTextColor(_color);
        return "";
    }

    /**
     * Mirrors _close: stops the closing timer before starting the opening one.
     */
    public String _show() throws Exception {
        _mm.setVisible(anywheresoftware.b4a.keywords.Common.True);
        _mm.BringToFront();
        _closer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
        _shower.setEnabled(anywheresoftware.b4a.keywords.Common.True);
        return "";
    }

    public String _shower_tick() throws Exception {
        long _c = 0L;
        // One opening step. It keeps the list above the drawer's other children, redraws the icon,
        // and updates the dimming before moving the drawer.
        _lv.BringToFront();
        // tilt the menu icon lines according to how far the drawer is open
        double _dbl = 6d / _mainview.getWidth() * -_mainview.getLeft();
        if (!(_dbl > 6)) {
            _btnmenu.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
            anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
            _cv.Initialize((android.view.View) (_btnmenu.getObject()));
            _cv.DrawLine((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(10)),
                    (float) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(15)) - _dbl),
                    (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(35)),
                    (float) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(15)) + _dbl),
                    _menubtncolor, (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(3)));
            _cv.DrawLine((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(10)),
                    (float) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(22)) - _dbl),
                    (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(35)),
                    (float) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(22)) + _dbl),
                    _menubtncolor, (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(3)));
            _cv.DrawLine((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(10)),
                    (float) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(29)) - _dbl),
                    (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(35)),
                    (float) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(29)) + _dbl),
                    _menubtncolor, (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(3)));
        }
        // The overlay darkens with the drawer's right edge (left + width), as with the finger x in
        // the touch handlers: 0 while hidden, up to 120 at the right edge of the screen.
        _c = (long) ((120 / (double) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100, ba))) * (_mainview.getLeft() + _mainview.getWidth()));
        // Alpha is applied only up to 120. A drawer whose right edge passed the screen width could
        // give more.
        if (_c <= 120) {
            _mm.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (_c), 50, 50, 50));
        }
        // The timer is disabled first and re-enabled only while the drawer is still short of open,
        // so it stops itself. After the 20 dip step, anything within 20 dip of 0 snaps open. At 3x
        // density, -70 becomes -10, which is at or above -60, so left is set to 0.
        _shower.setEnabled(anywheresoftware.b4a.keywords.Common.False);
        _mainview.setLeft(_mainview.getLeft() + anywheresoftware.b4a.keywords.Common.DipToCurrent(20));
        if (_mainview.getLeft() >= -anywheresoftware.b4a.keywords.Common.DipToCurrent(20)) {
            _mainview.setLeft(0);
            _iss = anywheresoftware.b4a.keywords.Common.True;
            _mm.setVisible(anywheresoftware.b4a.keywords.Common.True);
        } else {
            _shower.setEnabled(anywheresoftware.b4a.keywords.Common.True);
        }
        return "";
    }

    /**
     * false hides the header and puts the list at 50 dip, not at 0, filling the rest of the drawer
     * height. true places the list under the header's current bottom, which also picks up a height
     * set by _set_menuheaderheight.
     */
    public String _used_menuheader(boolean _used) throws Exception {
        if (_used == anywheresoftware.b4a.keywords.Common.False) {
            _mheader.setVisible(anywheresoftware.b4a.keywords.Common.False);
            _lv.setTop((int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(50))));
            _lv.setHeight((int) (_mainview.getHeight() - (anywheresoftware.b4a.keywords.Common.DipToCurrent(50))));
        } else {
            _mheader.setVisible(anywheresoftware.b4a.keywords.Common.True);
            _lv.setTop((int) ((_mheader.getTop() + _mheader.getHeight())));
            _lv.setHeight((int) (_mainview.getHeight() - (_mheader.getTop() + _mheader.getHeight())));
        }
        return "";
    }

    /**
     * Touch handler installed on the drawer scroll view, for the same actions as _handler_touch.
     * Returns false so the scroll view still gets the event.
     */
    public boolean _view_touch(Object _v, int _action, float _x, float _y, Object _data) throws Exception {
        long _c = 0L;
        // As in _handler_touch, the overlay must be visible for its child drawer to show.
        if (_mm.getVisible() == anywheresoftware.b4a.keywords.Common.False) {
            _mm.setVisible(anywheresoftware.b4a.keywords.Common.True);
        }
        switch (_action) {
            case android.view.MotionEvent.ACTION_DOWN: {
                _pox = (int) _x;
                break;
            }
            case android.view.MotionEvent.ACTION_UP: {
                // A release on the drawer uses a looser limit than the edge strip: the drawer
                // opens if left > -(_w / 2 - 50 dip). With _w 600 at 3x density the limit is -(300
                // - 150) = -150, so -100 opens and -200 closes.
                int _per = _w / 2;
                if (_mainview.getLeft() > -(_per - (anywheresoftware.b4a.keywords.Common.DipToCurrent(50)))) {
                    _iss = anywheresoftware.b4a.keywords.Common.True;
                    _show();
                } else {
                    _iss = anywheresoftware.b4a.keywords.Common.False;
                    _close();
                }
                break;
            }
            case android.view.MotionEvent.ACTION_MOVE: {
                _c = (long) ((120 / (double) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100, ba))) * _x);
                _mm.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (_c), 50, 50, 50));
                // To the right of the down point, the drawer snaps open within 10 dip of 0;
                // otherwise it moves right by x - _pox on each event. To the left, it moves left
                // by _pox - x. Both are measured from the down x, not from the previous move.
                if ((int) _x > _pox) {
                    if (_mainview.getLeft() >= -anywheresoftware.b4a.keywords.Common.DipToCurrent(10)) {
                        _mainview.setLeft(0);
                        _iss = anywheresoftware.b4a.keywords.Common.True;
                    } else {
                        int _done = (int) _x - _pox;
                        _mainview.setLeft(_mainview.getLeft() + _done);
                    }
                } else {
                    int _done = _pox - (int) _x;
                    _mainview.setLeft(_mainview.getLeft() - _done);
                }
                break;
            }
        }
        return false;
    }
}
