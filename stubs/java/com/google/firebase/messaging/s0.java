// Stand-in (stubs/): the push message; holds the delivered extras. Its notification part carries
// the extra "body"; a message without that extra is data-only and has no notification part.
package com.google.firebase.messaging;

import android.os.Bundle;

public class s0 {
    private final Bundle extras;

    public s0(Bundle extras) {
        this.extras = extras;
    }

    public b_2 h() {
        return extras.containsKey("body") ? new b_2(extras.getString("body")) : null;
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
