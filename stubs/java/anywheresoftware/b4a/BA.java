// Stand-in for the B4A runtime's BA: the event dispatcher that an activity, a class or a wrapper
// raises its subs through. Written for this project from its callers; not the vendor's code.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static Handler handler;
    public static final Locale cul = Locale.US;
    /** The sender of the event that runs now, read by Common.Sender. */
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final SharedProcessBA sharedProcessBA;
    public HashMap<String, Method> htSubs;
    private final BA processBA;
    private final Object target;

    /** The state that a process BA shares with the activity and class BAs made from it. */
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        boolean isActivityPaused = true;
        /** The events that raiseEventWhenResumed held while the activity was paused. */
        final ArrayList<Runnable> heldEvents = new ArrayList<Runnable>();
    }

    /** A component's BA: a process BA when processBA is null, else an activity BA that raises through it. */
    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.target = null;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        if (processBA != null)
            this.htSubs = processBA.htSubs;
        applicationContext = context.getApplicationContext();
        if (handler == null)
            handler = new Handler(Looper.getMainLooper());
    }

    /** A class instance's BA: it shares its parent's activity and layout, and raises subs on the instance. */
    public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.vg = parent.vg;
        this.processBA = null;
        this.target = target;
        this.htSubs = htSubs;
        this.sharedProcessBA = parent.sharedProcessBA;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** Maps each "_name" method of the class under its lower-cased name without the underscore. */
    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
        }
    }

    public boolean subExists(String sub) {
        if (processBA != null)
            return processBA.subExists(sub);
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * Runs the sub now and returns its result. A missing sub, or one raised while the activity is
     * paused without allowDuringPause, is skipped and gives null.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        if (processBA != null)
            return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissingSub, params);
        if (sharedProcessBA.isActivityPaused && !allowDuringPause) {
            LogInfo("ignoring event: " + event);
            return null;
        }
        String sub = event.toLowerCase(cul);
        Object oldSender = senderHolder.get();
        try {
            senderHolder.set(sender);
            if (target instanceof SubDelegator) {
                Object r = ((SubDelegator) target).callSub(sub, sender, params);
                if (r != SubDelegator.SubNotFound)
                    return r;
            }
            Method m = htSubs == null ? null : htSubs.get(sub);
            if (m == null) {
                if (throwErrorIfMissingSub)
                    throw new RuntimeException("Sub " + sub + " was not found.");
                return null;
            }
            return m.invoke(target, params);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(oldSender);
        }
    }

    /** Raises the event on a later pass of the message loop. */
    public void raiseEventFromUI(Object sender, String event, Object... params) {
        raiseEventFromDifferentThread(sender, null, 0, event, false, params);
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
                                              final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, throwErrorIfMissingSub, params);
            }
        });
    }

    /** Resuming posts the held events, so they run after the resume. */
    public void setActivityPaused(boolean value) {
        sharedProcessBA.isActivityPaused = value;
        if (!value) {
            for (Runnable r : sharedProcessBA.heldEvents)
                handler.post(r);
            sharedProcessBA.heldEvents.clear();
        }
    }

    /** Raises the event now or, while the activity is paused, once it resumes, so that it is not lost. */
    public void raiseEventWhenResumed(final Object sender, final String event, final Object... params) {
        Runnable r = new Runnable() {
            public void run() {
                raiseEvent(sender, event, params);
            }
        };
        if (sharedProcessBA.isActivityPaused)
            sharedProcessBA.heldEvents.add(r);
        else
            r.run();
    }

    /** No library of this app registers hooks, so none takes an event over. */
    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    /** No library of this app starts an activity for a result, so there is nobody to hand it to. */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    /** Nothing here reads the last exception back, so it is only logged. */
    public void setLastException(Exception e) {
        LogInfo(String.valueOf(e));
    }

    public static void LogInfo(String message) {
        android.util.Log.i("B4A", message);
    }

    /** This runtime has no shell (rapid debug) mode. */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    /** The index of the first value equal to o, or -1. */
    public static int switchObjectToInt(Object o, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (o == values[i] || (o != null && o.equals(values[i])))
                return i;
        }
        return -1;
    }
}
