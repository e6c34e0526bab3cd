/*
 * Drives CheshmakMessagingService directly and reads the posted notifications from the shadow
 * NotificationManager. A message carrying the "cheshmak" data key is expected to be shown within
 * onMessageReceived itself. Any other message is shown only after the main looper runs. A new
 * token is expected to land in the "cheshmak" preferences.
 */
package unity.cheshmak.wrapper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheshmakMessagingServiceTest {
  private final CheshmakMessagingService service = Robolectric.setupService(CheshmakMessagingService.class);

  /**
   * The mark becomes a data key: "cheshmak" is the key that
   * CheshmakFirebaseMessagingService.isCheshmakMessage looks for, and any other key makes it a
   * non-Cheshmak message.
   */
  private static RemoteMessage message(String mark) {
    return new RemoteMessage.Builder("game@fcm.googleapis.com").addData(mark, "1").addData("title", "Gift")
        .addData("body", "A chest is waiting").build();
  }

  private static List<Notification> notifications() {
    Context context = RuntimeEnvironment.getApplication();
    return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
  }

  @Test
  public void aCheshmakMessageIsShownAtOnce() {
    service.onMessageReceived(message("cheshmak"));
    assertEquals(1, notifications().size());
    assertEquals("Gift", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
  }

  @Test
  public void anotherMessageIsPassedOnOnTheMainThread() {
    service.onMessageReceived(message("other"));
    // Zero here because the notification is expected only from posted work, which runs when the
    // main looper idles.
    assertEquals(0, notifications().size());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, notifications().size());
  }

  @Test
  public void aNewTokenIsRegisteredWithCheshmakAndTheRestGoesToTheBase() {
    service.onNewToken("token-1");
    assertEquals("token-1", RuntimeEnvironment.getApplication().getSharedPreferences("cheshmak", Context.MODE_PRIVATE)
        .getString("token", null));
    // These calls need only return without throwing; nothing about them is asserted.
    service.onSendError("message-1", new Exception("lost"));
    service.onMessageSent("message-2");
    service.onDeletedMessages();
  }
}
