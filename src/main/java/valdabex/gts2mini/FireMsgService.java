package valdabex.gts2mini;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.h_2;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.s0;

/**
 * Shows each incoming push message as a notification on channel "GTS"; tapping it opens
 * MainActivity.
 */
public class FireMsgService extends FirebaseMessagingService {
    private NotificationManager notificationManager;

    @Override
    public void a(s0 remoteMessage) {
        super.a(remoteMessage);
        if (remoteMessage.h() != null) {
            showNotification(remoteMessage.h().a(), this);
        }
    }

    public void showNotification(String messageBody, Context context) {
        // Fetched once and reused for later messages.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        }
        h_2.e_2 mBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only once. After creation, Android keeps the channel's
            // importance and vibration even if this code changes.
            if (notificationManager.getNotificationChannel("GTS") == null) {
                String CHANNEL_ID = "GTS";
                CharSequence name = CHANNEL_ID;
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                mChannel.enableVibration(true);
                // Values are alternating off/on durations in milliseconds, starting with a 100 ms
                // wait. The whole pattern lasts 2800 ms.
                long[] vibrate = new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400};
                mChannel.setVibrationPattern(vibrate);
                notificationManager.createNotificationChannel(mChannel);
            }
            mBuilder = new h_2.e_2(context, "GTS");
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 with the same intent means every notification shares one
            // PendingIntent.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            mBuilder.b(messageBody);
            mBuilder.e(android.R.drawable.ic_popup_reminder);
            mBuilder.a((CharSequence) messageBody);
            mBuilder.b("Amazfit GTS WatchFaces");
            mBuilder.b(Color.WHITE);
            mBuilder.a(true);
            mBuilder.a(resultPendingIntent);
            h_2.c_2 style = new h_2.c_2();
            style.a(messageBody);
            mBuilder.a(style);
        } else {
            mBuilder = new h_2.e_2(context, "GTS");
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            mBuilder.b(messageBody);
            mBuilder.e(android.R.drawable.ic_popup_reminder);
            mBuilder.a((CharSequence) messageBody);
            mBuilder.b("Amazfit GTS WatchFaces");
            mBuilder.b(Color.WHITE);
            mBuilder.a(true);
            mBuilder.a(resultPendingIntent);
            h_2.c_2 style = new h_2.c_2();
            style.a(messageBody);
            mBuilder.a(style);
            mBuilder.d(1);
        }
        // A fixed id of 0 makes each new message replace the previous notification instead of
        // stacking.
        int notificationId = 0;
        notificationManager.notify(notificationId, mBuilder.a());
    }

    @Override
    public void b(String s) {
        super.b(s);
    }
}
