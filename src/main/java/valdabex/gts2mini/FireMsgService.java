/*
 * Receives push messages and turns each one that has a notification payload into a local
 * notification that opens MainActivity. The NotificationManager is fetched lazily and kept in a
 * field. On Android O and newer, a "GTS" channel with a vibration pattern is created the first
 * time it is missing. Every notification uses id 0, so each new one replaces the previous.
 */
package valdabex.gts2mini;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FireMsgService extends FirebaseMessagingService {
    /**
     * Cached on the first showNotification call and reused afterwards.
     */
    private NotificationManager notificationManager;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (remoteMessage.getNotification() != null) {
            showNotification(remoteMessage.getNotification().getBody(), this);
        }
    }

    public void showNotification(String messageBody, Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        }
        NotificationCompat.Builder mBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Created only if missing. Android keeps an existing channel's importance and
            // vibration, so editing these values does not affect a channel that already exists.
            if (notificationManager.getNotificationChannel("GTS") == null) {
                String CHANNEL_ID = "GTS";
                CharSequence name = CHANNEL_ID;
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                mChannel.enableVibration(true);
                // Alternating durations in milliseconds: wait 100, vibrate 200, wait 300, and so
                // on.
                long[] vibrate = new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400};
                mChannel.setVibrationPattern(vibrate);
                notificationManager.createNotificationChannel(mChannel);
            }
            mBuilder = new NotificationCompat.Builder(context, "GTS");
            Intent intent = new Intent(context, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front instead of
            // stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            mBuilder.setContentTitle(messageBody);
            mBuilder.setSmallIcon(android.R.drawable.ic_popup_reminder);
            mBuilder.setContentText(messageBody);
            // This second call replaces the title set above, so the title is fixed text and the
            // message body appears as the content text.
            mBuilder.setContentTitle("Amazfit GTS WatchFaces");
            mBuilder.setColor(Color.WHITE);
            mBuilder.setAutoCancel(true);
            mBuilder.setContentIntent(resultPendingIntent);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(messageBody);
            mBuilder.setStyle(style);
        } else {
            // Before Android O the channel id is ignored, and the priority set at the end of this
            // branch decides how prominently the notification shows.
            mBuilder = new NotificationCompat.Builder(context, "GTS");
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            mBuilder.setContentTitle(messageBody);
            mBuilder.setSmallIcon(android.R.drawable.ic_popup_reminder);
            mBuilder.setContentText(messageBody);
            mBuilder.setContentTitle("Amazfit GTS WatchFaces");
            mBuilder.setColor(Color.WHITE);
            mBuilder.setAutoCancel(true);
            mBuilder.setContentIntent(resultPendingIntent);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(messageBody);
            mBuilder.setStyle(style);
            mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }
        // A constant id, so only the latest message stays in the shade.
        int notificationId = 0;
        notificationManager.notify(notificationId, mBuilder.build());
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }
}
