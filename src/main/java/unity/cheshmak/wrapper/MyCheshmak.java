/*
 * Application class that starts the Cheshmak SDK when the app process starts and exposes static
 * entry points the Unity side calls: tags, the Cheshmak ID, test mode and typed remote-config
 * reads. onCreate reads the 'appKey' manifest meta-data and, when it is present, starts the
 * tracker, whose received ID is sent to Unity with UnitySendMessage. The static listener is the
 * return path for the ad wrappers in this package: they call sendBackEvent, which forwards to it
 * only after setListener has been called. Most methods catch and log their exceptions.
 */
package unity.cheshmak.wrapper;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.unity3d.player.UnityPlayer;

import java.util.Arrays;

import me.cheshmak.android.sdk.core.Cheshmak;
import me.cheshmak.android.sdk.core.config.CheshmakConfig;
import me.cheshmak.android.sdk.core.network.CheshmakCallback;
import me.cheshmak.cheshmakplussdk.core.CheshmakPlus;

public class MyCheshmak extends MultiDexApplication {

  protected static ICheshmakListener listener; // for sending back

  private static final String DEBUG_TAG = "cheshmak_unity";

  @Override
  public void onCreate() {
    super.onCreate();
    try {
      Cheshmak.with(this);
      // GET_META_DATA is needed for metaData to be filled; with no meta-data entries in the
      // manifest the bundle is null and tracker setup is skipped.
      ApplicationInfo app = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
      Bundle bundle = app.metaData;
      if (bundle != null) {
        // A missing 'appKey' entry leaves the tracker unstarted, so no ID is sent to Unity from
        // here.
        String appKey = bundle.getString("appKey");
        if (appKey != null) {
          Cheshmak.initTracker(appKey, new CheshmakCallback() {
            @Override
            public void onCheshmakIdReceived(String cheshmakId) {
              if (cheshmakId != null) {
                Log.d(DEBUG_TAG, cheshmakId);
                // Delivered to the Unity object named 'CheshmakGameObject', method
                // 'onCheshmakIdReceived'; a null ID is only logged.
                UnityPlayer.UnitySendMessage("CheshmakGameObject", "onCheshmakIdReceived", cheshmakId);
              } else {
                Log.d(DEBUG_TAG, "cheshmakId is null");
              }
            }
          });
        }
      }

      try {
        // Probes for the optional CheshmakPlus SDK; a ClassNotFoundException lands in the inner
        // catch, so the rest of onCreate is unaffected and only the log shows the SDK is absent.
        Class.forName("me.cheshmak.cheshmakplussdk.core.CheshmakPlus");
        CheshmakPlus.with(this);
        Log.d(DEBUG_TAG, "CheshmakPlus is running");
      } catch (Exception e) {
        Log.d(DEBUG_TAG, "CheshmakPlus not included! ");
      }

    } catch (Exception e) {
      Log.d(DEBUG_TAG, e.toString());
    }
  }


  public static void setListener(ICheshmakListener listener) {
    MyCheshmak.listener = listener;
  }

  /**
   * Each event is a triple such as ('INTERSTITIAL', 'show', 'true'); events raised before
   * setListener are logged and dropped, not queued, and an exception from the listener is caught
   * here.
   */
  protected static void sendBackEvent(String eventTag, String event, String value) {
    try {
      if (listener != null) {
        listener.onCheshmakEvent(eventTag, event, value);
      } else {
        Log.d(DEBUG_TAG, eventTag + ", " + "Listener is null !");
      }

    } catch (Exception e) {
      Log.d(DEBUG_TAG, e.toString());
    }
  }

  public static void setTestMode() {
    Log.d(DEBUG_TAG, "try setTestMode()");
    try {
      // Same presence probe as in onCreate; without CheshmakPlus the test-mode switch is skipped
      // and only logged.
      Class.forName("me.cheshmak.cheshmakplussdk.core.CheshmakPlus");
      CheshmakPlus.setTestMode(true);
      Log.d(DEBUG_TAG, "CheshmakPlus testMode is running");
    } catch (Exception e) {
      Log.d(DEBUG_TAG, "setTestMode CheshmakPlus not included! ");
    }
  }

  public static void sendTag(String tag) {
    Cheshmak.sendTag(tag);
  }


  public static void deleteTag(String tag) {
    Cheshmak.deleteTag(tag);
  }

  public static void deleteAllTags() {
    Cheshmak.deleteAllTags();
  }

  public static String getCheshmakID() {
    String cheshmakId = "";
    try {
      // An empty string is returned when the activity lookup or the SDK call throws.
      Activity activity = (Activity) Class.forName("com.unity3d.player.UnityPlayer").getDeclaredField("currentActivity").get(new Activity());
      cheshmakId = Cheshmak.getCheshmakID(activity);
    } catch (Exception e) {
      Log.d(DEBUG_TAG, e.toString());
    }
    return cheshmakId;
  }

  public static void sendTags(final Object unityArray) {
    try {
      // unityArray must really be a String[]; any other type throws ClassCastException, which is
      // logged, and no tags are sent.
      Cheshmak.sendTags(Arrays.asList((String[]) unityArray));
    } catch (Exception e) {
      Log.d(DEBUG_TAG, "Error in sendTags");
      Log.d(DEBUG_TAG, e.toString());
    }
  }


  public static void deleteTags(final Object unityArray) {
    try {
      Cheshmak.deleteTags(Arrays.asList((String[]) unityArray));
    } catch (Exception e) {
      Log.d(DEBUG_TAG, "Error in sendTags");
      Log.d(DEBUG_TAG, e.toString());
    }
  }

  /**
   * Each typed getter returns the remote-config value for key as supplied by CheshmakConfig, and
   * returns defaultValue itself if that call throws.
   */
  public static boolean getBoolean(String key, boolean defaultValue) {
    try {
      return CheshmakConfig.getBoolean(key, defaultValue);
    } catch (Exception e) {
      Log.d(DEBUG_TAG, e.toString());
    }
    return defaultValue;
  }

  public static int getInt(String key, int defaultValue) {
    try {
      return CheshmakConfig.getInt(key, defaultValue);
    } catch (Exception e) {
      Log.d(DEBUG_TAG, e.toString());
    }
    return defaultValue;
  }

  public static long getLong(String key, long defaultValue) {
    try {
      return CheshmakConfig.getLong(key, defaultValue);
    } catch (Exception e) {
      Log.d(DEBUG_TAG, e.toString());
    }
    return defaultValue;
  }

  public static String getString(String key, String defaultValue) {
    try {
      return CheshmakConfig.getString(key, defaultValue);
    } catch (Exception e) {
      Log.d(DEBUG_TAG, e.toString());
    }
    return defaultValue;
  }


  public static double getDouble(String key, double defaultValue) {
    try {
      return CheshmakConfig.getDouble(key, defaultValue);
    } catch (Exception e) {
      Log.d(DEBUG_TAG, e.toString());
    }
    return defaultValue;
  }

}
