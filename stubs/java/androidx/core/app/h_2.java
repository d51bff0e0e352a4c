// Bridge (stubs/): the notification builder and big-text style under their short names; hands on to androidx.core's NotificationCompat.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public final class h_2 {
    // Builder.
    public static final class e_2 {
        private final NotificationCompat.Builder builder;

        public e_2(Context context, String channelId) {
            builder = new NotificationCompat.Builder(context, channelId);
        }

        public e_2 b(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public e_2 a(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public e_2 e(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public e_2 b(int color) {
            builder.setColor(color);
            return this;
        }

        public e_2 a(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public e_2 a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public e_2 a(c_2 style) {
            builder.setStyle(style.style);
            return this;
        }

        public e_2 d(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public Notification a() {
            return builder.build();
        }
    }

    // BigTextStyle.
    public static final class c_2 {
        final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();

        public c_2 a(CharSequence text) {
            style.bigText(text);
            return this;
        }
    }
}
