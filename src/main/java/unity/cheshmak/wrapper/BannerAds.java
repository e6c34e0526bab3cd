/*
 * Shows a Cheshmak Plus banner over the current Unity activity and reports its lifecycle to the
 * game as 'BANNER' events through MyCheshmak.sendBackEvent. Initialize looks up the activity, then
 * on the UI thread builds the ad and registers a callback. On each load, the callback asks
 * removeBannerAds to drop the last banner view found under the activity's content root, sets the
 * new banner's gravity and adds it as a content view. The static activity and ad fields are shared
 * by Initialize, the callback and the removal step.
 */
package unity.cheshmak.wrapper;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;

import me.cheshmak.cheshmakplussdk.advertise.BannerCallback;
import me.cheshmak.cheshmakplussdk.advertise.CheshmakBannerAd;

public class BannerAds {
  private static final String DEBUG_TAG = "cheshmak_unity";
  private static Activity activity;
  private static CheshmakBannerAd cheshmakBannerAd;

  private static final String EVENT_TAG = "BANNER";

  public static void Initialize(final String adPosition) {
    try {
      // Reads UnityPlayer.currentActivity by reflection; if the class or field cannot be found,
      // the exception is logged and no ad is created.
      activity = (Activity) Class.forName("com.unity3d.player.UnityPlayer").getDeclaredField("currentActivity").get(new Activity());

      Runnable runnable = new Runnable() {
        @Override
        public void run() {
          try {

            // The ad is built inside the UI-thread runnable because it is a view; each Initialize
            // call replaces this stored ad, and an earlier banner already on screen stays until a
            // later load removes it.
            cheshmakBannerAd = new CheshmakBannerAd(activity);
            cheshmakBannerAd.setCallback(new BannerCallback() {
              @Override
              public void onAdLoaded() {
                Log.d(DEBUG_TAG, "onAdLoaded BannerCallback");
                // If this callback arrives on the UI thread, runOnUiThread runs the removal at
                // once, so the old banner leaves before the new one is added; from another thread
                // the removal is queued instead.
                removeBannerAds();
                // 'top' gives top-centre, 'center' gives centre, and any other string, such as
                // 'bottom', falls through to bottom-centre.
                if (adPosition.equals("top")) {
                  cheshmakBannerAd.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                } else if (adPosition.equals("center")) {
                  cheshmakBannerAd.setGravity(Gravity.CENTER);
                } else {
                  cheshmakBannerAd.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                }
                // The banner is stacked over the existing content with full-size layout params, so
                // its gravity decides where it appears.
                activity.addContentView(cheshmakBannerAd, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                MyCheshmak.sendBackEvent(EVENT_TAG, "onAdLoaded", "");
              }

              @Override
              public void onAdOpened() {
                Log.d(DEBUG_TAG, "onAdOpened BannerCallback");
                MyCheshmak.sendBackEvent(EVENT_TAG, "onAdOpened", "");
              }

              @Override
              public void onAdFailedToLoad() {
                Log.d(DEBUG_TAG, "onAdFailedToLoad BannerCallback");
                MyCheshmak.sendBackEvent(EVENT_TAG, "onAdFailedToLoad", "");
              }

              @Override
              public void onAdClosed() {
                Log.d(DEBUG_TAG, "onAdClosed BannerCallback");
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

  private static void removeBannerAds() {
    try {
      activity = (Activity) Class.forName("com.unity3d.player.UnityPlayer").getDeclaredField("currentActivity").get(new Activity());
      Runnable runnable = new Runnable() {
        @Override
        public void run() {
          try {
            ViewGroup group = activity.findViewById(android.R.id.content);
            int childCount = group.getChildCount();

            // -1 means none found; the loop keeps the last matching index, so with children [game
            // view, banner] it ends at 1.
            int selectedIndex = -1;

            // With a single child there is nothing besides the game view to scan, so the index
            // stays -1.
            if (childCount > 1) {
              for (int i = 0; i < childCount; i++)
                if (group.getChildAt(i) instanceof CheshmakBannerAd)
                  selectedIndex = i;
            }

            // Index 0 is excluded along with -1, so only a banner sitting after the first child is
            // removed, and only one per call.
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
      Log.d(DEBUG_TAG, "error removeBannerAds() " + e.toString());
    }
  }

}
