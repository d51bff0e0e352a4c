// Stand-in (stubs/): the push message; holds the delivered extras. The notification body is the
// extra "body" (null when absent).
package com.google.firebase.messaging;

import android.os.Bundle;

public class s0 {
    private final Bundle extras;

    public s0(Bundle extras) {
        this.extras = extras;
    }

    public b_2 h() {
        return new b_2(extras.getString("body"));
    }

    // Notification.
    public static class b_2 {
        private final String body;

        b_2(String body) {
            this.body = body;
        }

        public String a() {
            return body;
        }
    }
}
