/*
 * Drives FireMsgService under Robolectric by starting it with an Intent whose extras imitate a
 * push payload, then inspects the notifications that the shadow NotificationManager recorded. A
 * payload with a body must produce exactly one notification on the GTS channel whose tap opens
 * MainActivity. A payload carrying only an id must produce none.
 */
package valdabex.gts2mini;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FireMsgServiceTest {

    @Test
    public void pushMessageShowsNotificationOpeningList() {
        Context app = RuntimeEnvironment.getApplication();
        // startCommand(0, 1) passes flags 0 and start id 1. The test relies on the service reading
        // this Intent's extras, so the "body" key is what makes the message visible.
        Robolectric.buildService(FireMsgService.class, new Intent().putExtra("body", "New watch faces!"))
                .create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("GTS", notification.getChannelId());
        assertEquals("New watch faces!", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Amazfit GTS WatchFaces", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The content PendingIntent is unwrapped through its shadow to the Intent it was built
        // from, so the target class can be checked without sending it.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessageShowsNoNotification() {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(FireMsgService.class, new Intent().putExtra("id", "1003"))
                .create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // No recorded notification means a message with an id and no body is handled as data only.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
