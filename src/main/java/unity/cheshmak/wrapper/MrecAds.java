/*
 * Shows a Cheshmak Plus medium-rectangle ad over the current Unity activity and reports its
 * lifecycle as 'MREC' events through MyCheshmak.sendBackEvent. Initialize fetches the activity,
 * then on the UI thread builds the ad and attaches a callback. When a load completes, the callback
 * first calls removeMrecAds to take an older MREC view off the content root, then positions the
 * new one and adds it. The static fields are shared between Initialize, the callback and
 * removeMrecAds.
 */
package unity.cheshmak.wrapper;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;

import me.cheshmak.cheshmakplussdk.advertise.CheshmakMrecAd;
import me.cheshmak.cheshmakplussdk.advertise.MrecCallback;

public class MrecAds {
  private static final String DEBUG_TAG = "cheshmak_unity";
  /**
   * Overwritten by both Initialize and removeMrecAds with the activity current at that moment.
   */
  private static Activity activity;
  private static CheshmakMrecAd cheshmakMrecAd;

  private static final String EVENT_TAG = "MREC";

  public static void Initialize(final String adPosition) {
    try {
      // Reflective read of UnityPlayer.currentActivity; any failure here is logged and nothing is
      // posted to the UI thread.
      activity = (Activity) Class.forName("com.unity3d.player.UnityPlayer").getDeclaredField("currentActivity").get(new Activity());

      Runnable runnable = new Runnable() {
        @Override
        public void run() {
          try {

            // A new ad replaces the stored one on every Initialize; a view added by an earlier
            // load stays on screen until a later load's removal step.
            cheshmakMrecAd = new CheshmakMrecAd(activity);
            cheshmakMrecAd.setCallback(new MrecCallback() {
              @Override
              public void onAdLoaded() {
                Log.d(DEBUG_TAG, "onAdLoaded MRECCallback");
                // When the callback runs on the UI thread, the posted removal executes
                // immediately, so the old view is gone before addContentView below; otherwise it
                // runs later.
                removeMrecAds();
                // Position strings: 'top' maps to top-centre, 'center' to centre, and anything
                // else, including 'bottom', to bottom-centre.
                if (adPosition.equals("top")) {
                  cheshmakMrecAd.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                } else if (adPosition.equals("center")) {
                  cheshmakMrecAd.setGravity(Gravity.CENTER);
                } else {
                  cheshmakMrecAd.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                }
                // Full-size layout params make the view cover the content area, with the gravity
                // set above placing the ad inside it.
                activity.addContentView(cheshmakMrecAd, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                MyCheshmak.sendBackEvent(EVENT_TAG, "onAdLoaded", "");
              }

              @Override
              public void onAdOpened() {
                Log.d(DEBUG_TAG, "onAdOpened MRECCallback");
                MyCheshmak.sendBackEvent(EVENT_TAG, "onAdOpened", "");
              }

              @Override
              public void onAdFailedToLoad() {
                Log.d(DEBUG_TAG, "onAdFailedToLoad MRECCallback");
                MyCheshmak.sendBackEvent(EVENT_TAG, "onAdFailedToLoad", "");
              }

              @Override
              public void onAdClosed() {
                Log.d(DEBUG_TAG, "onAdClosed MRECCallback");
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


  private static void removeMrecAds() {
    try {
      activity = (Activity) Class.forName("com.unity3d.player.UnityPlayer").getDeclaredField("currentActivity").get(new Activity());
      Runnable runnable = new Runnable() {
        @Override
        public void run() {
          try {
            // Children of android.R.id.content are the views added to the activity, including
            // those added by addContentView.
            ViewGroup group = activity.findViewById(android.R.id.content);
            int childCount = group.getChildCount();

            int selectedIndex = -1;

            // Only scanned when more than one child exists; for children [game view, MREC, MREC]
            // the loop ends with index 2, the last match.
            if (childCount > 1) {
              for (int i = 0; i < childCount; i++)
                if (group.getChildAt(i) instanceof CheshmakMrecAd)
                  selectedIndex = i;
            }

            // Both -1 and 0 skip removal, so a match at the first position is left in place and at
            // most one view goes per call.
            if (selectedIndex > 0) {
              group.removeViewAt(selectedIndex);
            }

          } catch (Exception e) {
            Log.d(DEBUG_TAG, e.toString());
          }
        }
      };
      activity.runOnUiThread(runnable);

    } catch (Exception e) {
      Log.d(DEBUG_TAG, "error removeMRECAds() " + e.toString());
    }
  }

}
