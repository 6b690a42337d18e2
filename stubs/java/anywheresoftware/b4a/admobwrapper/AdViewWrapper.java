// Stand-in for the AdMob library's banner and interstitial wrappers. There is no ad network here:
// the banner is a plain empty view, and LoadAd only marks the ad loaded and raises
// <eventName>_ReceiveAd on a later pass of the message loop, after an ad's load time.
// Written for this project from its callers.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
    /** How long an ad takes to load, in milliseconds of the message loop's clock. */
    static final long LOAD_MILLIS = 1000;
    private String eventName;

    public void Initialize(BA ba, String eventName, String adUnitId) {
        setObject(new View(ba.context));
        innerInitialize(ba, eventName);
        this.eventName = eventName;
    }

    /**
     * LoadAd never fails here; the real AdMob wrapper can raise FailedToReceiveAd instead of
     * ReceiveAd.
     */
    public void LoadAd() {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                ba.raiseEvent(AdViewWrapper.this, eventName + "_ReceiveAd");
            }
        }, LOAD_MILLIS);
    }

    public static class InterstitialAdWrapper {
        private BA ba;
        private String eventName;
        private boolean ready;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            this.ba = ba;
            this.eventName = eventName;
        }

        public void LoadAd() {
            BA.handler.postDelayed(new Runnable() {
                public void run() {
                    ready = true;
                    ba.raiseEvent(InterstitialAdWrapper.this, eventName + "_ReceiveAd");
                }
            }, LOAD_MILLIS);
        }

        /** True from the load until Show. */
        public boolean getReady() {
            return ready;
        }

        public void Show() {
            ready = false;
            BA.LogInfo("Interstitial ad shown (" + eventName + ")");
        }
    }
}
