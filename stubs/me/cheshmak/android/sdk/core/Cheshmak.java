// Stand-in for the Cheshmak SDK's entry point, which a game build brings: the device's Cheshmak id and
// tag set are kept in the SDK's own SharedPreferences; no Cheshmak server is reached.
package me.cheshmak.android.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import me.cheshmak.android.sdk.core.network.CheshmakCallback;

public class Cheshmak {
  /** The application context given to with(); null before it. */
  public static Context context;

  public static void with(Context context) {
    Cheshmak.context = context.getApplicationContext();
  }

  public static void initTracker(String appKey, CheshmakCallback callback) {
    callback.onCheshmakIdReceived(getCheshmakID(context));
  }

  /** Made once for the device and kept. */
  public static String getCheshmakID(Context context) {
    SharedPreferences preferences = preferences(context);
    String id = preferences.getString("id", null);
    if (id == null) {
      id = UUID.randomUUID().toString();
      preferences.edit().putString("id", id).apply();
    }
    return id;
  }

  public static void sendTag(String tag) {
    sendTags(Collections.singletonList(tag));
  }

  public static void deleteTag(String tag) {
    deleteTags(Collections.singletonList(tag));
  }

  public static void deleteAllTags() {
    preferences(context).edit().remove("tags").apply();
  }

  public static void sendTags(Collection<String> tags) {
    Set<String> kept = tags();
    kept.addAll(tags);
    preferences(context).edit().putStringSet("tags", kept).apply();
  }

  public static void deleteTags(Collection<String> tags) {
    Set<String> kept = tags();
    kept.removeAll(tags);
    preferences(context).edit().putStringSet("tags", kept).apply();
  }

  private static Set<String> tags() {
    return new HashSet<>(preferences(context).getStringSet("tags", Collections.<String>emptySet()));
  }

  private static SharedPreferences preferences(Context context) {
    return context.getSharedPreferences("cheshmak", Context.MODE_PRIVATE);
  }
}
