// Stand-in (stubs/): the push message; holds the delivered extras. Its notification part carries
// the extra "body"; a message without that extra is data-only and has no notification part.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    public Notification getNotification() {
        // A new object each call here; Firebase caches it.
        return extras.containsKey("body") ? new Notification(extras.getString("body")) : null;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
