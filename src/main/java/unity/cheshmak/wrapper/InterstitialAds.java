/*
 * Loads and shows a Cheshmak Plus full-screen interstitial for the current Unity activity and
 * reports results back as 'INTERSTITIAL' events through MyCheshmak.sendBackEvent. Initialize must
 * come first: it stores the activity and, on the UI thread, creates the ad with a callback that
 * forwards load, open, failure and close. show and isLoaded return nothing; their answers arrive
 * as 'show' and 'isLoaded' events whose value is the string 'true' or 'false'.
 */
package unity.cheshmak.wrapper;

import android.app.Activity;
import android.util.Log;

import me.cheshmak.cheshmakplussdk.advertise.CheshmakInterstitialAd;
import me.cheshmak.cheshmakplussdk.advertise.InterstitialCallback;

public class InterstitialAds {
  private static final String DEBUG_TAG = "cheshmak_unity";
  /**
   * Set by Initialize and read by show and isLoaded; null means Initialize has not run or failed
   * before assigning it.
   */
  private static Activity activity;
  private static CheshmakInterstitialAd cheshmakInterstitialAd;

  private static final String EVENT_TAG = "INTERSTITIAL";

  public static void Initialize() {
    try {
      // A failed reflection lookup is logged and leaves both static fields as they were.
      activity = (Activity) Class.forName("com.unity3d.player.UnityPlayer").getDeclaredField("currentActivity").get(new Activity());

      Runnable runnable = new Runnable() {
        @Override
        public void run() {
          try {
            // The ad is created on the UI thread; passing the callback to the constructor wires
            // the four lifecycle events to sendBackEvent.
            cheshmakInterstitialAd = new CheshmakInterstitialAd(activity, new InterstitialCallback() {
              @Override
              public void onAdLoaded() {
                Log.d(DEBUG_TAG, "onAdLoaded InterstitialCallback");
                MyCheshmak.sendBackEvent(EVENT_TAG, "onAdLoaded", "");
              }

              @Override
              public void onAdOpened() {
                Log.d(DEBUG_TAG, "onAdOpened InterstitialCallback");
                MyCheshmak.sendBackEvent(EVENT_TAG, "onAdOpened", "");
              }

              @Override
              public void onAdFailedToLoad() {
                Log.d(DEBUG_TAG, "onAdFailedToLoad InterstitialCallback");
                MyCheshmak.sendBackEvent(EVENT_TAG, "onAdFailedToLoad", "");
              }

              @Override
              public void onAdClosed() {
                Log.d(DEBUG_TAG, "onAdClosed InterstitialCallback");
                MyCheshmak.sendBackEvent(EVENT_TAG, "onAdClosed", "");
              }
            });

          } catch (Exception e) {
            Log.d(DEBUG_TAG, e.toString());
          }
        }
      };
      activity.runOnUiThread(runnable);

    } catch (Exception e) {
      Log.d(DEBUG_TAG, e.toString());
    }
  }

  public static void show() {
    try {
      // With no stored activity, this call starts Initialize and at once reports 'false'; it never
      // shows an ad, but a later show after onAdLoaded can.
      if (activity == null) {
        InterstitialAds.Initialize();
        MyCheshmak.sendBackEvent(EVENT_TAG, "show", "false");
      } else {
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            try {
              // Runs on the UI thread; an unloaded ad yields 'false' without a display attempt,
              // and if the ad was never built the null reference throws and the catch reports
              // 'false'.
              if (cheshmakInterstitialAd.isLoaded()) {
                cheshmakInterstitialAd.show();
                MyCheshmak.sendBackEvent(EVENT_TAG, "show", "true");
              } else {
                MyCheshmak.sendBackEvent(EVENT_TAG, "show", "false");
              }
            } catch (Exception e) {
              Log.d(DEBUG_TAG, e.toString());
              MyCheshmak.sendBackEvent(EVENT_TAG, "show", "false");
            }
          }
        });
      }

    } catch (Exception e) {
      Log.d(DEBUG_TAG, e.toString());
      MyCheshmak.sendBackEvent(EVENT_TAG, "show", "false");
    }
  }

  public static void isLoaded() {
    try {
      // If Initialize has not run, activity is null, the call throws here and the outer catch
      // reports 'isLoaded' as 'false'.
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          try {
            MyCheshmak.sendBackEvent(EVENT_TAG, "isLoaded", String.valueOf(cheshmakInterstitialAd.isLoaded()));
          } catch (Exception e) {
            Log.d(DEBUG_TAG, e.toString());
            MyCheshmak.sendBackEvent(EVENT_TAG, "isLoaded", "false");
          }
        }
      });

    } catch (Exception e) {
      Log.d(DEBUG_TAG, e.toString());
      MyCheshmak.sendBackEvent(EVENT_TAG, "isLoaded", "false");
    }
  }
}
