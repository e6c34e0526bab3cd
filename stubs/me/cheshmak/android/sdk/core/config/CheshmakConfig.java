// Stand-in for the Cheshmak SDK's remote config, which a game build brings: the values that Cheshmak's
// server would deliver are read from the stand-in's own SharedPreferences file, "cheshmak_config".
package me.cheshmak.android.sdk.core.config;

import android.content.Context;
import android.content.SharedPreferences;

import me.cheshmak.android.sdk.core.Cheshmak;

public class CheshmakConfig {

  public static boolean getBoolean(String key, boolean defaultValue) {
    return config().getBoolean(key, defaultValue);
  }

  public static int getInt(String key, int defaultValue) {
    return config().getInt(key, defaultValue);
  }

  public static long getLong(String key, long defaultValue) {
    return config().getLong(key, defaultValue);
  }

  public static String getString(String key, String defaultValue) {
    return config().getString(key, defaultValue);
  }

  /** Kept as its string form. */
  public static double getDouble(String key, double defaultValue) {
    return Double.parseDouble(config().getString(key, String.valueOf(defaultValue)));
  }

  private static SharedPreferences config() {
    return Cheshmak.context.getSharedPreferences("cheshmak_config", Context.MODE_PRIVATE);
  }
}
