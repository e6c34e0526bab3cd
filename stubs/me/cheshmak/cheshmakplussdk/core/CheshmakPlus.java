// Stand-in for the CheshmakPlus ad SDK's entry point, which a game build brings. No ad server is here,
// so the ad stand-ins fill only in test mode.
package me.cheshmak.cheshmakplussdk.core;

import android.content.Context;

public class CheshmakPlus {
  public static boolean testMode;

  public static void with(Context context) {
  }

  public static void setTestMode(boolean testMode) {
    CheshmakPlus.testMode = testMode;
  }
}
