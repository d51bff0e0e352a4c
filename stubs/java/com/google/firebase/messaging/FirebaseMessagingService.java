// Stand-in (stubs/): the push messaging service, a plain Service. A delivered intent with a "token"
// extra calls b(token); any other delivered intent's extras become an s0 passed to a(s0).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String token = intent.getStringExtra("token");
            if (token != null) {
                b(token);
            } else {
                Bundle extras = intent.getExtras();
                a(new s0(extras != null ? extras : new Bundle()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // A message arrived.
    public void a(s0 message) {
    }

    // A new token arrived.
    public void b(String token) {
    }
}
