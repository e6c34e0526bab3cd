/*
 * Checks MyCheshmak's start-up, tag and remote-config calls by reading the "cheshmak" and
 * "cheshmak_config" preference files kept by Cheshmak and CheshmakConfig. The test application is
 * expected to be MyCheshmak, and its start-up sends the Cheshmak id to the game.
 */
package unity.cheshmak.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class MyCheshmakTest extends GameTestBase {

  private Set<String> tags() {
    return game.getSharedPreferences("cheshmak", Context.MODE_PRIVATE).getStringSet("tags", Collections.<String>emptySet());
  }

  @Test
  public void startUpSendsTheCheshmakIdToTheGame() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof MyCheshmak);
    String id = MyCheshmak.getCheshmakID();
    assertFalse(id.isEmpty());
    // UnitySendMessage logs object.method(message); get(0) requires the id message to be the first
    // one logged under that tag.
    assertEquals("CheshmakGameObject.onCheshmakIdReceived(" + id + ")", ShadowLog.getLogsForTag("UnitySendMessage").get(0).msg);
  }

  @Test
  public void tagsChangeTheDeviceTagSetAndAnotherArrayChangesNothing() {
    MyCheshmak.sendTag("a");
    MyCheshmak.sendTags(new String[] {"b", "c", "d"});
    MyCheshmak.deleteTag("a");
    MyCheshmak.deleteTags(new String[] {"b", "c"});
    assertEquals(Collections.singleton("d"), tags());
    // Only String arrays are expected to change the tags, so an int[] or an Object[] leaves the
    // set as it was.
    MyCheshmak.sendTags(new int[] {1});
    MyCheshmak.deleteTags(new Object[] {"d"});
    assertEquals(Collections.singleton("d"), tags());
    MyCheshmak.deleteAllTags();
    assertTrue(tags().isEmpty());
  }

  @Test
  public void remoteConfigGivesItsValueOrTheDefault() {
    game.getSharedPreferences("cheshmak_config", Context.MODE_PRIVATE).edit().putBoolean("sound", true)
        .putInt("lives", 3).putLong("coins", 1L << 40).putString("name", "hero").putString("speed", "1.5").apply();
    assertTrue(MyCheshmak.getBoolean("sound", false));
    assertEquals(3, MyCheshmak.getInt("lives", 0));
    assertEquals(1L << 40, MyCheshmak.getLong("coins", 0L));
    assertEquals("hero", MyCheshmak.getString("name", ""));
    assertEquals(1.5, MyCheshmak.getDouble("speed", 0), 0);
    assertEquals(7, MyCheshmak.getInt("missing", 7));
    // "name" is stored as a String, so reading it as an int is expected to give the default 7
    // rather than throw. Parsing "hero" as a double likewise gives 2.5.
    assertEquals(7, MyCheshmak.getInt("name", 7));
    assertEquals(2.5, MyCheshmak.getDouble("name", 2.5), 0);
  }
}
