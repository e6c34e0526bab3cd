// Stand-in for the Cheshmak SDK's push service, which a game build brings: a Cheshmak message is shown
// as a notification through the context given to Cheshmak.with; the Firebase token is kept as the one
// registered with Cheshmak.
package me.cheshmak.android.sdk.core.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import me.cheshmak.android.sdk.core.Cheshmak;

public class CheshmakFirebaseMessagingService {

  /** Cheshmak marks its messages with a "cheshmak" data key. */
  public boolean isCheshmakMessage(RemoteMessage remoteMessage) {
    return remoteMessage.getData().containsKey("cheshmak");
  }

  public void onMessageReceived(RemoteMessage remoteMessage) {
    Context context = Cheshmak.context;
    Map<String, String> data = remoteMessage.getData();
    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    manager.createNotificationChannel(new NotificationChannel("cheshmak", "Cheshmak", NotificationManager.IMPORTANCE_DEFAULT));
    Notification notification = new Notification.Builder(context, "cheshmak")
        .setSmallIcon(android.R.drawable.ic_dialog_info)
        .setContentTitle(data.get("title"))
        .setContentText(data.get("body"))
        .build();
    manager.notify(data.hashCode(), notification);
  }

  public void onNewToken(String token) {
    Cheshmak.context.getSharedPreferences("cheshmak", Context.MODE_PRIVATE).edit().putString("token", token).apply();
  }
}
