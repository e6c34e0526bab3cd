/*
 * Receives Firebase Cloud Messaging callbacks and hands them to the Cheshmak push service held in
 * cheshmakService. Messages Cheshmak recognises are passed on directly; all others are first
 * posted to the main thread, where the Cheshmak SDK is set up with the application context before
 * the same handler runs. Every callback catches and logs its exceptions so a failure inside the
 * SDK does not propagate out of the service.
 */
package unity.cheshmak.wrapper;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import me.cheshmak.android.sdk.core.Cheshmak;
import me.cheshmak.android.sdk.core.push.CheshmakFirebaseMessagingService;

public class CheshmakMessagingService extends FirebaseMessagingService {

  private final String tag = "cheshmak_unity";
  private final CheshmakFirebaseMessagingService cheshmakService = new CheshmakFirebaseMessagingService();

  @Override
  public void onMessageReceived(final RemoteMessage remoteMessage) {

    try {
      Log.d(tag, "onMessageReceived: ");

      // Recognised messages go straight to the Cheshmak handler on the calling thread, with no SDK
      // setup step.
      if (cheshmakService.isCheshmakMessage(remoteMessage)) {
        try {
          cheshmakService.onMessageReceived(remoteMessage);
        } catch (Exception e) {
          Log.d(tag, e.toString());
        }
      } else {
        // Both calls are posted to the main looper, so they run later on the main thread, in this
        // order, after onMessageReceived has already returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            try {
              Cheshmak.with(getApplicationContext());
              cheshmakService.onMessageReceived(remoteMessage);
            } catch (Exception e) {
              Log.d(tag, e.toString());
            }
          }
        });
      }

    } catch (Exception e) {
      Log.d(tag, "error ############ ");
      Log.d(tag, e.toString());
    }
  }

  @Override
  public void onNewToken(String token) {

    try {
      Log.d(tag, "onNewToken");
      // The token goes to Firebase's base implementation first, then to the Cheshmak service.
      super.onNewToken(token);
      cheshmakService.onNewToken(token);

    } catch (Exception e) {
      Log.d(tag, e.toString());
    }
  }

  @Override
  public void onSendError(String msgId, Exception e) {
    try {
      super.onSendError(msgId, e);
    } catch (Exception exp) {
      Log.d(tag, exp.toString());
    }
  }

  @Override
  public void onMessageSent(String msgId) {
    try {
      super.onMessageSent(msgId);
    } catch (Exception e) {
      Log.d(tag, e.toString());
    }
  }

  @Override
  public void onDeletedMessages() {
    try {
      super.onDeletedMessages();
    } catch (Exception e) {
      Log.d(tag, e.toString());
    }
  }
}
