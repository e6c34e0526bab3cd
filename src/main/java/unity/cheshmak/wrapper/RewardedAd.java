/*
 * Wraps a Cheshmak Plus rewarded video for the current Unity activity and reports to the game as
 * 'REWARDED' events through MyCheshmak.sendBackEvent. Initialize stores the activity and, on the
 * UI thread, builds the ad with a callback forwarding load, open, failure, reward and close.
 * isLoaded and show answer asynchronously with 'isLoaded' and 'show' events carrying 'true' or
 * 'false' rather than through return values. Both rely on the static fields that Initialize fills.
 */
package unity.cheshmak.wrapper;

import android.app.Activity;
import android.util.Log;

import me.cheshmak.cheshmakplussdk.advertise.CheshmakRewardedAd;
import me.cheshmak.cheshmakplussdk.advertise.RewardedCallback;

public class RewardedAd {
  private static final String DEBUG_TAG = "cheshmak_unity";
  private static final String EVENT_TAG = "REWARDED";

  /**
   * Null until Initialize succeeds; show treats null as the cue to initialize, while isLoaded lets
   * the resulting exception report 'false'.
   */
  private static Activity activity;
  private static CheshmakRewardedAd cheshmakRewardedAd;


  public static void Initialize() {
    try {
      // Overwrites any earlier activity and, once the runnable runs, any earlier ad; a failed
      // reflection lookup is logged and leaves both unchanged.
      activity = (Activity) Class.forName("com.unity3d.player.UnityPlayer").getDeclaredField("currentActivity").get(new Activity());
      Runnable runnable = new Runnable() {
        @Override
        public void run() {
          try {
            // Load, open and failure are sent as the shared 'onAdLoaded', 'onAdOpened' and
            // 'onAdFailedToLoad' names used by the other ad types, while reward and close keep
            // names of their own.
            cheshmakRewardedAd = new CheshmakRewardedAd(activity, new RewardedCallback() {
              @Override
              public void onRewardedVideoAdLoaded() {
                Log.d(DEBUG_TAG, "onAdLoaded RewardedCallback");
                MyCheshmak.sendBackEvent(EVENT_TAG, "onAdLoaded", "");
              }

              @Override
              public void onRewardedVideoAdOpened() {
                Log.d(DEBUG_TAG, "onAdOpened RewardedCallback");
                MyCheshmak.sendBackEvent(EVENT_TAG, "onAdOpened", "");
              }

              @Override
              public void onRewardedVideoAdFailedToLoad() {
                Log.d(DEBUG_TAG, "onAdFailedToLoad RewardedCallback");
                MyCheshmak.sendBackEvent(EVENT_TAG, "onAdFailedToLoad", "");
              }

              @Override
              public void onRewarded() {
                Log.d(DEBUG_TAG, "onRewarded RewardedCallback");
                // The reward arrives as its own event, separate from and independent of the close
                // event below.
                MyCheshmak.sendBackEvent(EVENT_TAG, "onRewarded", "");
              }

              @Override
              public void onRewardedVideoAdClosed() {
                Log.d(DEBUG_TAG, "onRewardedVideoAdClosed RewardedCallback");
                // The close event is named 'onRewardedVideoAdClosed' here, not 'onAdClosed' as in
                // the other ad wrappers.
                MyCheshmak.sendBackEvent(EVENT_TAG, "onRewardedVideoAdClosed", "");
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

  public static void isLoaded() {
    try {
      // A null activity (Initialize never called) throws here, and the outer catch still sends
      // 'isLoaded' as 'false'.
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          try {
            MyCheshmak.sendBackEvent(EVENT_TAG, "isLoaded", String.valueOf(cheshmakRewardedAd.isLoaded()));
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

  public static void show() {
    try {
      // Without a stored activity this call only starts loading and reports 'false'; nothing is
      // shown until show is called again after loading completes.
      if (activity == null) {
        RewardedAd.Initialize();
        MyCheshmak.sendBackEvent(EVENT_TAG, "show", "false");
      } else {
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            try {
              // The isLoaded check gates show, so an unloaded ad yields 'show' = 'false' with no
              // display attempt; a null ad throws and the catch reports 'false' too.
              if (cheshmakRewardedAd.isLoaded()) {
                cheshmakRewardedAd.show();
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
}
