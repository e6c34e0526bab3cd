// Stand-in for the Unity engine's UnityPlayer, which a game build brings: only what the plug-in calls.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
  /** The game's activity; the engine sets it. */
  public static Activity currentActivity;

  /** Logs what the game's GameObject would receive. */
  public static void UnitySendMessage(String gameObject, String method, String message) {
    Log.i("UnitySendMessage", gameObject + "." + method + "(" + message + ")");
  }
}
