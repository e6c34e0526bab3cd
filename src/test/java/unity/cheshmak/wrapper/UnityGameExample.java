/*
 * Runs a game's side of the plug-in once and prints to stdout the start-up messages, every
 * listener event, the tag set, the Cheshmak id, a config value and the ad results. Ad answers are
 * posted to the main looper, so all three Initialize calls are made before a single idle delivers
 * them.
 */
package unity.cheshmak.wrapper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays a Unity game's part against the plug-in and prints what the game receives. Its name keeps it
 * out of the test run; start it with: mvn -q test -Dtest=UnityGameExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

  @Test
  public void play() {
    // The application's start-up logs before this method runs, so those messages are read back
    // from ShadowLog first. Setting the stream afterwards prints later logs as they happen.
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnitySendMessage")) {
      System.out.println("start-up: " + item.msg);
    }
    ShadowLog.stream = System.out;

    Activity game = Robolectric.setupActivity(Activity.class);
    game.setContentView(new FrameLayout(game));
    UnityPlayer.currentActivity = game;
    MyCheshmak.setListener(new ICheshmakListener() {
      @Override
      public void onCheshmakEvent(String eventTag, String event, String value) {
        System.out.println("game received: " + eventTag + " " + event + " " + value);
      }
    });
    MyCheshmak.setTestMode();

    // The printed tag set is expected to hold level-1 and player once beginner is deleted.
    MyCheshmak.sendTags(new String[] {"level-1", "player", "beginner"});
    MyCheshmak.deleteTag("beginner");
    System.out.println("tags: " + game.getSharedPreferences("cheshmak", Context.MODE_PRIVATE).getStringSet("tags", null));
    System.out.println("Cheshmak id: " + MyCheshmak.getCheshmakID());
    // As Cheshmak's server would deliver it.
    game.getSharedPreferences("cheshmak_config", Context.MODE_PRIVATE).edit().putInt("coins", 250).apply();
    // Prints 250, the stored value, not the default 100.
    System.out.println("config coins: " + MyCheshmak.getInt("coins", 100));

    BannerAds.Initialize("top");
    InterstitialAds.Initialize();
    RewardedAd.Initialize();
    shadowOf(Looper.getMainLooper()).idle();
    InterstitialAds.show();
    RewardedAd.isLoaded();
    RewardedAd.show();
  }
}
