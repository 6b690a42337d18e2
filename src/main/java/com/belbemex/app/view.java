/*
 * Shows a detail screen for one title. On create it splits the static _url into photo, title and
 * page link, starts an HTTP download of the page, and builds the panels, loading bar and ads. When
 * the download ends, _jobdone pulls description paragraphs from the page and hands the page to
 * _finddownloadmovie or _finddownloadseries. Those subs fill _downloadlist with "label,,link"
 * entries, then draw the image, title, description and one label-and-button row per entry into the
 * scroll view. The lifecycle part keeps the instance in front in mostCurrent, creates the
 * per-activity BA only after the first layout pass, and forwards lifecycle, menu and key events to
 * B4A subs by lowercase name. Static state is shared by all instances, so the content subs reach
 * views through mostCurrent and assume it is set.
 */
package com.belbemex.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can add menu items through addMenuItem; all event subs
 * below are static and run against mostCurrent.
 */
public class view extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; posted runnables and afterFirstLayout
	 * compare against it to ignore instances that are no longer in front.
	 */
	public static view mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a non-zero width; onCreate clears it so each new
	 * instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in this process; it is passed as FirstTime and
	 * cleared right after that event is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing; the next onCreate finishes it if it
     * is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Null means not looked up yet; after the first key press it caches whether an
     * activity_keypress sub exists, and onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // processBA is created once per process with the application context, so it outlives each
        // activity; the device density is stored for later dip conversions.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.belbemex.app", "com.belbemex.app.view");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (view).");
				p.finish();
			}
		}
        // The activity stays marked paused until afterFirstLayout clears the flag after
        // activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
                
		// Cleared so nothing reaches the old activity BA before afterFirstLayout makes the new
		// one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // When startFromActivity returns true the layout wait is posted here after 5 ms; when it
        // returns false this method posts nothing, and wl has only been handed to
        // startFromActivity.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms on the main handler until the root layout has a width, then writes the
	 * measured size into its layout params and runs afterFirstLayout once; the flag and the null
	 * check stop stale posts from running it twice or after a pause.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity BA and activity wrapper, runs the process-level and activity-level
	 * initializers, then raises activity_create followed by activity_resume. It returns early if
	 * another instance became mostCurrent while the layout wait was pending, and checks again
	 * after activity_create in case mostCurrent changed during that event.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.belbemex.app", "com.belbemex.app.view");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Reset so view ids handed out for this activity start again from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the SHELL event is raised only on the first create, the CREATE event
        // carries the objects the shell needs, and the wrapper is then reinitialized for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.belbemex.app.view", processBA, activityBA, _activity,
                    anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals first, then activity globals: _globals creates the view wrappers and
        // HTTP job that _activity_create initializes, so this order must hold.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (view) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (view) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection so onCreateOptionsMenu runs again and
        // picks up items added during activity_create; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	/**
	 * Collects items in the order they are added; onCreateOptionsMenu reads the list each time the
	 * menu is built.
	 */
	@Override
	 public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	 }
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled through reflection only when a handler sub
            // exists; any failure is printed and menu building goes on.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
         } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu entirely, and none of the items below are
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were added means no options menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // Only items marked addToBar are shown in the bar, where there is room. This is
				        // done through reflection so that it runs only from API 11 on.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lowercased with BA.cul so they match sub names; an item with event
			// name Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	 }	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home item is routed to activity_actionbarhomeclick, and every other item
    // falls through to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook's return value is ignored, and the method returns true so the menu is shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a sub for it exists, with the new focus state as its
       // argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Raises eventName plus _click from the UI thread, with the item title passed as the sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns this class; it is passed to _hp and _menu when they are initialized in
     * _activity_create.
     */
    public static Class<?> getObject() {
		return view.class;
	}
    /**
     * Raises activity_keypress for a key code. A null or true result counts as handled. A false
     * result for Back finishes the activity. Any other false result returns false, so the system
     * handles the key.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
					
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
    }
	@Override 
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		// The sub lookup is done once per instance and then reused for every key.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is deferred to the next handler turn and consumed at once;
			// the posted run then applies the usual result rules, including finish on a false
			// result.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
				android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
                return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
    		// As with key presses, a null or true result consumes the key, and false falls back to
    		// the default handling.
    		Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
    		if (res == null || res == true)
    			return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this new intent rather than the one that
		// first started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // Skipped until afterFirstLayout has created the wrapper, and for an instance that is no
        // longer current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        Msgbox.dismiss(true);
        // isFinishing is reported as UserClosed: true when the activity is going away, false when
        // it is only moving to the background.
        BA.LogInfo("** Activity (view) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a paused, unfinished instance is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        processBA.setActivityPaused(true);
        // With mostCurrent cleared, pending WaitForLayout and ResumeMessage posts for this
        // instance do nothing.
        mostCurrent = null;
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    public void onDestroy() {
        super.onDestroy();
		// Drops the remembered instance whichever activity it pointed to.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// activity_resume is posted rather than raised directly, and ResumeMessage drops it if
        	// another instance became current before it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so a queued message does not keep a closed activity in memory.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (view) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first; the hook receives only the request and result codes,
		// not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, which creates fresh view wrappers for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission. A granted result is
        // passed as true, any other value as false. The loop assumes grantResults has at least as
        // many entries as permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            // Each result is raised through raiseEventFromDifferentThread as a pair of the
            // permission name and a granted flag.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    /**
     * Loads the class named after the package plus .main by reflection and calls its static
     * initializeProcessGlobals; any failure, such as a missing class or method, is rethrown
     * unchecked, which stops activity creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The single HTTP job for this screen; _jobdone acts only on results from this job.
 */
public httpjob _hp = null;
/**
 * A 5 dip strip placed 75 dip from the top; _loading is the moving label inside it, 60% of the
 * screen wide.
 */
public anywheresoftware.b4a.objects.PanelWrapper _loadingbar = null;
public anywheresoftware.b4a.objects.LabelWrapper _loading = null;
public anywheresoftware.b4a.objects.PanelWrapper _mainpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _menupanel = null;
public com.belbemex.app.hpslide _menu = null;
/**
 * Full-screen overlay holding a transparent button; while it is visible, touches land on that
 * button instead of the content beneath.
 */
public anywheresoftware.b4a.objects.PanelWrapper _disable = null;
/**
 * Must be set before activity_create runs; it is read once there and split on the ",," separator.
 */
public static String _url = "";
/**
 * Cleaned paragraph texts from the page, filled by _jobdone and joined into one label by the find
 * subs.
 */
public static anywheresoftware.b4a.objects.collections.List _description = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scv = null;
/**
 * Delimiter that wraps attribute values in the page markers; _process_globals decodes it from its
 * URL-escaped form.
 */
public static String _hex = "";
public static anywheresoftware.b4a.objects.StringUtils _su = null;
/**
 * 10 ms timer that moves the loading label; it runs only between _progressshow and _progresshide.
 */
public static anywheresoftware.b4a.objects.Timer _loader = null;
public static String _photo = "";
public static String _title = "";
/**
 * Entries of the form "label,,link", one per row drawn in the scroll view.
 */
public static anywheresoftware.b4a.objects.collections.List _downloadlist = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _interad = null;
/**
 * Together with _adshowed, this flag makes the interstitial show at most once per create, and only
 * after the page is parsed, whichever of page and ad arrives last.
 */
public static boolean _pagefinished = false;
public static boolean _adshowed = false;
public httputils2service _httputils2service = null;
public com.belbemex.app.main _main = null;
public com.belbemex.app.starter _starter = null;
public com.belbemex.app.firebasemessaging _firebasemessaging = null;
public com.belbemex.app.tiny _tiny = null;
public com.belbemex.app.opload _opload = null;
public com.belbemex.app.player _player = null;
public com.belbemex.app.googledrive _googledrive = null;
public com.belbemex.app.listener _listener = null;
public com.belbemex.app.search _search = null;
public com.belbemex.app.searchresult _searchresult = null;
/**
 * Reads _url, starts the page download and builds the empty screen; the content itself is added
 * later by the find subs when _jobdone runs. Views stack in the order they are added: main panel,
 * menu panel, then the disable overlay on top.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
String _link = "";
// url is "photo,,encoded title,,page link"
mostCurrent._title = mostCurrent._url.substring((int) (mostCurrent._url.indexOf(",,")+2));
mostCurrent._title = mostCurrent._title.substring((int) (0),(int) (mostCurrent._title.indexOf(",,")));
mostCurrent._title = mostCurrent._su.DecodeUrl(mostCurrent._title,"UTF8");
mostCurrent._photo = mostCurrent._url.substring((int) (0),(int) (mostCurrent._url.indexOf(",,")));
_link = mostCurrent._url.substring((int) (mostCurrent._url.lastIndexOf(",,")+2));
mostCurrent._hp._initialize(processBA,"hp",view.getObject());
// The result of this download is delivered later to _jobdone, which relies on the views set up
// below.
mostCurrent._hp._download(_link);
// Both static lists are reinitialized here, so each create starts with no description lines and no
// download entries.
mostCurrent._description.Initialize();
mostCurrent._downloadlist.Initialize();
mostCurrent._mainpanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._menupanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._mainpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._menupanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// The overlay panel and its full-size transparent button are added after both panels so they lie
// above them; the overlay starts hidden.
mostCurrent._disable.Initialize(mostCurrent.activityBA,"");
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.Initialize(mostCurrent.activityBA,"");
_btn.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._disable.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._disable.AddView((android.view.View)(_btn.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._disable.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The menu is initialized with the menu panel and 65% of the screen width, then titled with the
// decoded title.
mostCurrent._menu._initialize(mostCurrent.activityBA,mostCurrent._menupanel,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),view.getObject(),"Menu",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._menu._set_title(mostCurrent._title);
mostCurrent._loadingbar.Initialize(mostCurrent.activityBA,"");
mostCurrent._loading.Initialize(mostCurrent.activityBA,"");
// The timer ticks every 10 ms once enabled; _progressshow below turns it on.
_loader.Initialize(processBA,"loader",(long) (10));
mostCurrent._mainpanel.AddView((android.view.View)(mostCurrent._loadingbar.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._loadingbar.AddView((android.view.View)(mostCurrent._loading.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
mostCurrent._loading.setColor(((int)0xff1b78ca));
// Hide then show leaves the label at its start position, the bar visible, the timer running and
// the overlay shown while the page loads.
_progresshide();
_progressshow();
mostCurrent._scv.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// The scroll view runs from 80 dip down to 60 dip above the bottom: on an 800 px tall screen at
// density 1 it spans 80 to 740, leaving 10 px above the 50 px banner at 750.
mostCurrent._mainpanel.AddView((android.view.View)(mostCurrent._scv.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)));
mostCurrent._bannerad.Initialize(mostCurrent.activityBA,"bannerAd",mostCurrent._main._banner);
mostCurrent._mainpanel.AddView((android.view.View)(mostCurrent._bannerad.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// Both ads start loading now; the failed-to-receive subs request them again on failure.
mostCurrent._bannerad.LoadAd();
mostCurrent._interad.Initialize(mostCurrent.activityBA,"interAd",mostCurrent._main._inter);
mostCurrent._interad.LoadAd();
// Both ad flags start false on each create, so the interstitial can be shown once per screen.
_pagefinished = anywheresoftware.b4a.keywords.Common.False;
_adshowed = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Requests a new banner each time one fails to load.
 */
public static String  _bannerad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Banner Not receive In Main Page");
mostCurrent._bannerad.LoadAd();
return "";
}
/**
 * Shared click sub for every Play / Download button, which use the event prefix btn. The pressed
 * button's tag holds that row's link; it is stored in _tiny._link before that activity starts.
 */
public static String  _btn_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _br = null;
_br = new anywheresoftware.b4a.objects.ButtonWrapper();
_br.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._tiny._link = BA.ObjectToString(_br.getTag());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._tiny.getObject()));
return "";
}
/**
 * Parses the page as a single title. Each block after an elemento class marker can yield one
 * download entry, and then the screen is built. The image, title and description come first, and
 * the entry rows follow below them, each 40 dip tall on a 50 dip step.
 */
public static String  _finddownloadmovie(String _downloadstringmovie) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
String _link = "";
String _provider = "";
String _quality = "";
anywheresoftware.b4a.objects.ButtonWrapper _play = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable[] _cs = null;
int _starty = 0;
anywheresoftware.b4a.objects.LabelWrapper _description1 = null;
anywheresoftware.b4a.objects.WebViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _lbtitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lbdescription = null;
anywheresoftware.b4a.objects.PanelWrapper _descriptionpanel = null;
int _b = 0;
int _u = 0;
_progresshide();
// Each pass cuts the string to just after the marker, so the loop ends once no marker is left; a
// block that matches no provider string adds nothing.
while (_downloadstringmovie.contains("class="+_hex+"elemento"+_hex)) {
_downloadstringmovie = _downloadstringmovie.substring((int) (_downloadstringmovie.indexOf("class="+_hex+"elemento"+_hex)+("class="+_hex+"elemento"+_hex).length()));
// skip href= and the opening quote
_link = _downloadstringmovie.substring((int) (_downloadstringmovie.indexOf("href=")+6));
_link = _link.substring((int) (0),(int) (_link.indexOf(_hex)));
// _provider is the text up to the first closing anchor tag after the marker; the provider checks
// and the quality look only inside it, while the link comes from the first href= after the marker.
_provider = _downloadstringmovie.substring((int) (0),(int) (_downloadstringmovie.indexOf("</a")));
// The checks run in order and the first match wins through continue, so a block matching two
// provider strings gives a single entry.
if (_provider.contains("drive.google")) {
// Quality is the text after the c class marker, past the next > and up to the next <; for a
// fragment ending >720p< it is "720p".
_quality = _provider.substring((int) (_provider.indexOf("class="+_hex+"c"+_hex)+("class="+_hex+"c"+_hex).length()));
_quality = _quality.substring((int) (_quality.indexOf(">")+1));
_quality = _quality.substring((int) (0),(int) (_quality.indexOf("<")));
// The label keeps a provider prefix and two spaces before the quality, and ",," separates it from
// the link for the row loop below.
_downloadlist.Add((Object)("(Gdrive)  "+_quality+",,"+_link));
continue;
 };
if (_provider.contains("openload")) {
_quality = _provider.substring((int) (_provider.indexOf("class="+_hex+"c"+_hex)+("class="+_hex+"c"+_hex).length()));
_quality = _quality.substring((int) (_quality.indexOf(">")+1));
_quality = _quality.substring((int) (0),(int) (_quality.indexOf("<")));
_downloadlist.Add((Object)("(OPload)  "+_quality+",,"+_link));
continue;
 };
// The capitalized spelling is checked separately because contains is case-sensitive; this last
// branch needs no continue since it ends the loop body.
if (_provider.contains("Openload")) {
_quality = _provider.substring((int) (_provider.indexOf("class="+_hex+"c"+_hex)+("class="+_hex+"c"+_hex).length()));
_quality = _quality.substring((int) (_quality.indexOf(">")+1));
_quality = _quality.substring((int) (0),(int) (_quality.indexOf("<")));
_downloadlist.Add((Object)("(OPload)  "+_quality+",,"+_link));
 };
 };
_img = new anywheresoftware.b4a.objects.WebViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_img.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
_img.setColor((int)(0xff755353));
// The loader.txt asset is used as an HTML template with the AAAAA token replaced by the photo
// value, shown in a WebView 50% of the width wide and 65% of the width tall.
_img.LoadHtml(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loader.txt").replace("AAAAA",mostCurrent._photo));
mostCurrent._scv.getPanel().AddView((android.view.View)(_img.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA));
_lbtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbtitle.Initialize(mostCurrent.activityBA,"");
_lbtitle.setTextSize((float) (14.5));
_lbtitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbtitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
_lbtitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
// The title starts 10 dip right of the image and is half the image height minus 5 dip tall, then
// is widened to end 10 dip from the scroll view's right edge; at 1000 px and density 1 the image
// ends at 510, so the title spans 520 to 990.
mostCurrent._scv.getPanel().AddView((android.view.View)(_lbtitle.getObject()),(int) (_img.getLeft()+_img.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),(int) (_img.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_lbtitle.setWidth((int) (mostCurrent._scv.getWidth()-_lbtitle.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_lbtitle.setText(BA.ObjectToCharSequence(mostCurrent._title));
_lbdescription = new anywheresoftware.b4a.objects.LabelWrapper();
_lbdescription.Initialize(mostCurrent.activityBA,"");
_lbdescription.setTextSize((float) (14));
_lbdescription.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbdescription.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._scv.getPanel().AddView((android.view.View)(_lbdescription.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_img.getTop()+_img.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (mostCurrent._scv.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
_lbdescription.setText(BA.ObjectToCharSequence("Description:"));
_descriptionpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_descriptionpanel.Initialize(mostCurrent.activityBA,"");
// The description panel starts as tall as the scroll view and is shrunk to fit its text below.
mostCurrent._scv.getPanel().AddView((android.view.View)(_descriptionpanel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_lbdescription.getTop()+_lbdescription.getHeight()),(int) (mostCurrent._scv.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),mostCurrent._scv.getHeight());
_description1 = new anywheresoftware.b4a.objects.LabelWrapper();
_description1.Initialize(mostCurrent.activityBA,"");
_descriptionpanel.AddView((android.view.View)(_description1.getObject()),(int) (0),(int) (0),_descriptionpanel.getWidth(),_descriptionpanel.getHeight());
_description1.setTextSize((float) (14));
_description1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_description1.setTextColor((int)(0xffe2cdcd));
// Each line is appended after a CRLF, so the text begins with a line break; with no description
// lines the label stays empty.
for (_b = 0;_b < _description.getSize();_b++) {
_description1.setText(BA.ObjectToCharSequence(_description1.getText()+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(_description.Get(_b))));
 }
// A wrap-content height lets the label fit its content before the text is measured. The measured
// height plus 20 dip then becomes the final height.
_description1.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
_su = new anywheresoftware.b4a.objects.StringUtils();
_description1.setHeight((int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_description1.getObject()),BA.ObjectToCharSequence(_description1.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
// At density 1, text measured at 100 px gives a label 120 px tall and a panel 140 px tall, and the
// first row starts at the panel's top plus 140.
_descriptionpanel.setHeight((int) (_description1.getTop()+_description1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_starty = (int) (_descriptionpanel.getTop()+_descriptionpanel.getHeight());
mostCurrent._scv.getPanel().setHeight(_starty);
// Each row has a label on the left half and a button on the right half; on a 1000 px wide scroll
// view at density 1 the label spans 10 to 498 and the button 505 to 990.
for (_u = 0;_u < _downloadlist.getSize();_u++) {
// each entry is "label,,link"
_quality = BA.ObjectToString(_downloadlist.Get(_u));
_quality = _quality.substring((int) (0),(int) (_quality.indexOf(",,")));
_link = BA.ObjectToString(_downloadlist.Get(_u));
_link = _link.substring((int) (_link.indexOf(",,")+2));
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(mostCurrent.activityBA,"");
_lb.setTextSize((float) (14));
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lb.setColor(((int)0xff1b1e25));
_lb.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lb.setPadding(new int[]{(int) (10),(int) (0),(int) (10),(int) (0)});
_lb.setText(BA.ObjectToCharSequence(_quality));
mostCurrent._scv.getPanel().AddView((android.view.View)(_lb.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_starty,(int) (mostCurrent._scv.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_play = new anywheresoftware.b4a.objects.ButtonWrapper();
// The event prefix btn routes every button's click to _btn_click, and the tag carries this row's
// link.
_play.Initialize(mostCurrent.activityBA,"btn");
_play.setTag((Object)(_link));
_play.setText(BA.ObjectToCharSequence("Play / Download"));
_play.setTextSize((float) (13));
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sld.Initialize();
_cs = new anywheresoftware.b4a.objects.drawable.ColorDrawable[(int) (2)];
for (int i = 0;i < _cs.length;i++) {
_cs[i] = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
}
// The state list uses the second color while pressed and the first color in every other state.
_cs[(int) (0)].Initialize((int)(0xff897885),(int) (0));
_cs[(int) (1)].Initialize((int)(0xff1b1e25),(int) (0));
_sld.AddState(_sld.State_Pressed,(android.graphics.drawable.Drawable)(_cs[(int) (1)].getObject()));
_sld.AddCatchAllState((android.graphics.drawable.Drawable)(_cs[(int) (0)].getObject()));
_play.setBackground((android.graphics.drawable.Drawable)(_sld.getObject()));
_play.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._scv.getPanel().AddView((android.view.View)(_play.getObject()),(int) (mostCurrent._scv.getWidth()/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_starty,(int) (mostCurrent._scv.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_starty = (int) (_starty+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 }
// The scroll panel's height ends just below the last row, so scrolling reaches every row.
mostCurrent._scv.getPanel().setHeight(_starty);
_progresshide();
return "";
}
/**
 * Parses the page as a series. For each Episode block it takes the first anchor whose text
 * contains the provider string and adds "label,,link", where the label is the text from Episode up
 * to the next <. The screen is then built the same way as for a single title.
 */
public static String  _finddownloadseries(String _downloadstringseries) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
String _link = "";
boolean _findbreak = false;
String _part = "";
String _selectedpart = "";
String _finalepart = "";
anywheresoftware.b4a.objects.ButtonWrapper _play = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable[] _cs = null;
int _starty = 0;
anywheresoftware.b4a.objects.LabelWrapper _description1 = null;
anywheresoftware.b4a.objects.WebViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _lbtitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lbdescription = null;
anywheresoftware.b4a.objects.PanelWrapper _descriptionpanel = null;
int _u = 0;
String _quality = "";
int _b = 0;
anywheresoftware.b4a.keywords.Common.Log("find.ing..");
// Each pass cuts to the next Episode and, on success or failure, skips past its 8 characters, so
// the loop moves forward and ends when no Episode text remains.
while (_downloadstringseries.contains("Episode ")) {
_downloadstringseries = _downloadstringseries.substring((int) (_downloadstringseries.indexOf("Episode ")));
// Any exception in this block, such as an index of -1 when no matching anchor is left, drops only
// this episode.
try { _link = "";
// For "Episode 1 <a..> Episode 2 ..", the split below with limit 3 gives an empty first element,
// the block of episode 1 as element 1, and the unsplit rest as element 2.
_findbreak = anywheresoftware.b4a.keywords.Common.True;
// only this episode's block, up to the next "Episode ", so a block with no Openload link throws
// below and is skipped instead of taking the next episode's link
_part = _downloadstringseries.split("Episode ", 3)[1];
// walk the links of this episode until the Openload one
while (_findbreak==anywheresoftware.b4a.keywords.Common.True) {
// When no <a is left, indexOf gives -1 and substring(-1) throws, which ends this episode through
// the catch.
_part = _part.substring((int) (_part.indexOf("<a")));
_selectedpart = _part.substring((int) (0),(int) (_part.indexOf("</a>")));
if (_selectedpart.contains("Openload")) {
_findbreak = anywheresoftware.b4a.keywords.Common.False;
// The +6 skips href= and the delimiter, assuming _hex is one character long.
_finalepart = _selectedpart.substring((int) (_selectedpart.indexOf("href="+_hex)+6));
_link = _finalepart.substring((int) (0),(int) (_finalepart.indexOf(_hex)));
 }else {
// Moving 2 past <a stops the next indexOf from finding the same anchor again.
_part = _part.substring((int) (_part.indexOf("<a")+2));
 };
 }
// The label is the episode text up to the first <, for example "Episode 3" from "Episode
// 3</span>".
_quality = _downloadstringseries.substring((int) (0),(int) (_downloadstringseries.indexOf("<")));
_downloadlist.Add((Object)(_quality+",,"+_link));
_downloadstringseries = _downloadstringseries.substring((int) (_downloadstringseries.indexOf("Episode ")+8));
 } 
       catch (Exception e) {
			// The exception is stored as the last exception and only logged, and parsing continues
			// after this episode.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("Finished");
_downloadstringseries = _downloadstringseries.substring((int) (_downloadstringseries.indexOf("Episode ")+8));
 };
 }
// From here on the layout code matches the single-title path.
_img = new anywheresoftware.b4a.objects.WebViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_img.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
_img.setColor((int)(0xff755353));
_img.LoadHtml(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loader.txt").replace("AAAAA",mostCurrent._photo));
mostCurrent._scv.getPanel().AddView((android.view.View)(_img.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA));
_lbtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbtitle.Initialize(mostCurrent.activityBA,"");
_lbtitle.setTextSize((float) (14.5));
_lbtitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbtitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
_lbtitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._scv.getPanel().AddView((android.view.View)(_lbtitle.getObject()),(int) (_img.getLeft()+_img.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),(int) (_img.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_lbtitle.setWidth((int) (mostCurrent._scv.getWidth()-_lbtitle.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_lbtitle.setText(BA.ObjectToCharSequence(mostCurrent._title));
_lbdescription = new anywheresoftware.b4a.objects.LabelWrapper();
_lbdescription.Initialize(mostCurrent.activityBA,"");
_lbdescription.setTextSize((float) (14));
_lbdescription.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbdescription.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._scv.getPanel().AddView((android.view.View)(_lbdescription.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_img.getTop()+_img.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (mostCurrent._scv.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
_lbdescription.setText(BA.ObjectToCharSequence("Description:"));
_descriptionpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_descriptionpanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._scv.getPanel().AddView((android.view.View)(_descriptionpanel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_lbdescription.getTop()+_lbdescription.getHeight()),(int) (mostCurrent._scv.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),mostCurrent._scv.getHeight());
_description1 = new anywheresoftware.b4a.objects.LabelWrapper();
_description1.Initialize(mostCurrent.activityBA,"");
_descriptionpanel.AddView((android.view.View)(_description1.getObject()),(int) (0),(int) (0),_descriptionpanel.getWidth(),_descriptionpanel.getHeight());
_description1.setTextSize((float) (14));
_description1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_description1.setTextColor((int)(0xffe2cdcd));
for (_b = 0;_b < _description.getSize();_b++) {
_description1.setText(BA.ObjectToCharSequence(_description1.getText()+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(_description.Get(_b))));
 }
_description1.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
_su = new anywheresoftware.b4a.objects.StringUtils();
_description1.setHeight((int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_description1.getObject()),BA.ObjectToCharSequence(_description1.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_descriptionpanel.setHeight((int) (_description1.getTop()+_description1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_starty = (int) (_descriptionpanel.getTop()+_descriptionpanel.getHeight());
mostCurrent._scv.getPanel().setHeight(_starty);
for (_u = 0;_u < _downloadlist.getSize();_u++) {
// each entry is "label,,link"
_quality = BA.ObjectToString(_downloadlist.Get(_u));
_quality = _quality.substring((int) (0),(int) (_quality.indexOf(",,")));
_link = BA.ObjectToString(_downloadlist.Get(_u));
_link = _link.substring((int) (_link.indexOf(",,")+2));
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(mostCurrent.activityBA,"");
_lb.setTextSize((float) (14));
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lb.setColor(((int)0xff1b1e25));
_lb.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lb.setPadding(new int[]{(int) (10),(int) (0),(int) (10),(int) (0)});
_lb.setText(BA.ObjectToCharSequence(_quality));
mostCurrent._scv.getPanel().AddView((android.view.View)(_lb.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_starty,(int) (mostCurrent._scv.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_play = new anywheresoftware.b4a.objects.ButtonWrapper();
_play.Initialize(mostCurrent.activityBA,"btn");
_play.setTag((Object)(_link));
_play.setText(BA.ObjectToCharSequence("Play / Download"));
_play.setTextSize((float) (13));
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sld.Initialize();
_cs = new anywheresoftware.b4a.objects.drawable.ColorDrawable[(int) (2)];
for (int i = 0;i < _cs.length;i++) {
_cs[i] = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
}
_cs[(int) (0)].Initialize((int)(0xff897885),(int) (0));
_cs[(int) (1)].Initialize((int)(0xff1b1e25),(int) (0));
_sld.AddState(_sld.State_Pressed,(android.graphics.drawable.Drawable)(_cs[(int) (1)].getObject()));
_sld.AddCatchAllState((android.graphics.drawable.Drawable)(_cs[(int) (0)].getObject()));
_play.setBackground((android.graphics.drawable.Drawable)(_sld.getObject()));
_play.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._scv.getPanel().AddView((android.view.View)(_play.getObject()),(int) (mostCurrent._scv.getWidth()/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_starty,(int) (mostCurrent._scv.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_starty = (int) (_starty+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 }
mostCurrent._scv.getPanel().setHeight(_starty);
_progresshide();
return "";
}
/**
 * Creates fresh wrappers for the views, the HTTP job and the ads on each create. The static lists,
 * _hex and the timer are not touched here; they come from _process_globals.
 */
public static String  _globals() throws Exception{
mostCurrent._hp = new httpjob();
mostCurrent._photo = "";
mostCurrent._title = "";
mostCurrent._loadingbar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._loading = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mainpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._menupanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._menu = new com.belbemex.app.hpslide();
mostCurrent._disable = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._interad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
_pagefinished = false;
_adshowed = false;
return "";
}
/**
 * Requests another interstitial each time one fails to load.
 */
public static String  _interad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Interstitial not Received in Main Page");
mostCurrent._interad.LoadAd();
return "";
}
/**
 * Shows the ad only if the page is already parsed and no ad has been shown; otherwise _jobdone
 * shows it when parsing ends, if the ad is ready then.
 */
public static String  _interad_receivead() throws Exception{
if (_pagefinished==anywheresoftware.b4a.keywords.Common.True && _adshowed==anywheresoftware.b4a.keywords.Common.False) { 
_adshowed = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._interad.Show();
 };
return "";
}
/**
 * Acts only on the _hp job, which switchObjectToInt maps to 0; results of other jobs are ignored.
 * On success it reads the response twice: first for description paragraphs, then a fresh copy to
 * choose between the single-title and series parsers.
 */
public static String  _jobdone(httpjob _job) throws Exception{
String _s = "";
String _paragraph = "";
String _page = "";
switch (BA.switchObjectToInt(_job,mostCurrent._hp)) {
case 0: {
if (_job._success) {
_s = "";
_paragraph = "";
_s = _job._getstring();
// collect the text of each <p> element as description lines; a "<p" with no "</p>" after it, such
// as an svg <path> below the last paragraph, ends the list
while (_s.contains("<p") && _s.indexOf("</p>",_s.indexOf("<p")) > -1) {
_s = _s.substring((int) (_s.indexOf("<p")+2));
_s = _s.substring((int) (_s.indexOf(">")+1));
_paragraph = _s.substring((int) (0),(int) (_s.indexOf("</p>")));
// Some markers are removed in place, while any paragraph containing a closing tag, class, style=,
// http, <span, <img or <center is blanked whole by replacing it with the empty string.
if (_paragraph.contains("&nbsp;")) { 
_paragraph = _paragraph.replace("&nbsp;","");};
if (_paragraph.contains("<br>")) { 
_paragraph = _paragraph.replace("<br>","");};
if (_paragraph.contains("</br>")) { 
_paragraph = _paragraph.replace("</br>","");};
if (_paragraph.contains("<br />")) { 
_paragraph = _paragraph.replace("<br />","");};
if (_paragraph.contains("&#8221;")) { 
_paragraph = _paragraph.replace("&#8221;","");};
if (_paragraph.contains("</")) { 
_paragraph = _paragraph.replace(_paragraph,"");};
if (_paragraph.contains("class")) { 
_paragraph = _paragraph.replace(_paragraph,"");};
if (_paragraph.contains("style=")) { 
_paragraph = _paragraph.replace(_paragraph,"");};
if (_paragraph.contains("http")) { 
_paragraph = _paragraph.replace(_paragraph,"");};
if (_paragraph.contains("<span")) { 
_paragraph = _paragraph.replace(_paragraph,"");};
if (_paragraph.contains("<img")) { 
_paragraph = _paragraph.replace(_paragraph,"");};
if (_paragraph.contains("<center")) { 
_paragraph = _paragraph.replace(_paragraph,"");};
if (_paragraph.contains("&#8320;")) { 
// This entity becomes a line break; the later single pass of replace shortens runs of line breaks,
// so three in a row become two.
_paragraph = _paragraph.replace("&#8320;","\n");};
if (_paragraph.contains("&#8230;")) { 
_paragraph = _paragraph.replace("&#8230;","");};
if (_paragraph.contains("&#8211;")) { 
_paragraph = _paragraph.replace("&#8211;"," ");};
if (_paragraph.contains("\n\n")) { 
_paragraph = _paragraph.replace("\n\n","\n");};
// Paragraphs of 3 characters or fewer, blanked ones included, are dropped.
if (_paragraph.length()>3) { 
_description.Add((Object)(_paragraph));
 }else {
anywheresoftware.b4a.keywords.Common.Log("blank");
 };
 }
// _s was cut down by the loop, so the full response is read again.
_page = _job._getstring();
// The enlaces_box class marker selects the single-title parser; every other page is parsed as a
// series.
if (_page.contains("class="+_hex+"enlaces_box"+_hex)) {
anywheresoftware.b4a.keywords.Common.Log("This is  Single Movie ");
_finddownloadmovie(_page);
 }else {
anywheresoftware.b4a.keywords.Common.Log("This is  Series ");
_finddownloadseries(_page);
 };
// The page is marked finished before the ad check, so a later _interad_receivead can still show
// the ad if it is not ready yet.
_pagefinished = anywheresoftware.b4a.keywords.Common.True;
if (_adshowed==anywheresoftware.b4a.keywords.Common.False && mostCurrent._interad.getReady()) { 
_adshowed = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._interad.Show();
 };
 }else {
// On a failed download a toast is shown and the screen closes.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Connection error"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 };
 break; }
}
return "";
}
/**
 * Moves the label 5 dip right per tick and wraps it to -60% of the width once its left edge passes
 * the right side; at density 1 on a 1000 px screen it takes 321 ticks from -600 to past 1000,
 * about 3.2 s at the nominal 10 ms.
 */
public static String  _loader_tick() throws Exception{
mostCurrent._loading.setLeft((int) (mostCurrent._loading.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
if (mostCurrent._loading.getLeft()>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._loading.setLeft((int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA)));};
return "";
}
/**
 * Sets up the state shared across instances. These fields are static, so reaching them through
 * mostCurrent does not dereference it, and this works even while mostCurrent is null.
 */
public static String  _process_globals() throws Exception{
mostCurrent._url = "";
mostCurrent._description = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._hex = "%22";
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
// _hex is held in escaped form and decoded once here; both parsers build their markers from it.
mostCurrent._hex = mostCurrent._su.DecodeUrl(mostCurrent._hex,"UTF8");
mostCurrent._loader = new anywheresoftware.b4a.objects.Timer();
mostCurrent._downloadlist = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Returns the label to its start, hides the bar, stops the timer and hides the overlay; each
 * parser calls it at its start and end.
 */
public static String  _progresshide() throws Exception{
mostCurrent._loading.setLeft((int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA)));
mostCurrent._loadingbar.setVisible(anywheresoftware.b4a.keywords.Common.False);
_loader.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._disable.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Shows the bar with the label at its start, starts the timer and shows the overlay, which catches
 * touches while the page loads.
 */
public static String  _progressshow() throws Exception{
mostCurrent._loading.setLeft((int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA)));
mostCurrent._loadingbar.setVisible(anywheresoftware.b4a.keywords.Common.True);
_loader.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._disable.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
}
