package unity.cheshmak.wrapper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.cheshmak.cheshmakplussdk.core.CheshmakPlus;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A game's activity with its own view, set as Unity's current activity, and a listener that keeps the events. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
  protected final List<String> events = new ArrayList<>();
  protected Activity game;

  @Before
  public void startGame() {
    game = Robolectric.setupActivity(Activity.class);
    game.setContentView(new FrameLayout(game));
    UnityPlayer.currentActivity = game;
    MyCheshmak.setListener(new ICheshmakListener() {
      @Override
      public void onCheshmakEvent(String eventTag, String event, String value) {
        events.add(eventTag + "." + event + "=" + value);
      }
    });
    CheshmakPlus.setTestMode(false);
  }

  protected ViewGroup content() {
    return game.findViewById(android.R.id.content);
  }

  protected static void runMainLooper() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The ad classes keep their activity in a static field: clear it as if Initialize had never run. */
  protected static void forgetActivity(Class<?> adClass) throws Exception {
    Field activity = adClass.getDeclaredField("activity");
    activity.setAccessible(true);
    activity.set(null, null);
  }
}
