/*
 * Waits two seconds, then opens the tutorial when the stored start flag is "N" and MainActivity
 * otherwise, and finishes so back never returns here. The launch URI's last path segment is passed
 * to MainActivity as the "id" extra.
 */
package valdabex.gts2mini;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before routing.
     */
    private static int splashDelayMs = 2000;
    public AppPrefs appPrefs;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                appPrefs = new AppPrefs();
                if (appPrefs.getStartFlag(SplashActivity.this).equals("N")) {
                    Intent mainIntent = new Intent(SplashActivity.this, valdabex.gts2mini.tutorial.MainActivity.class);
                    SplashActivity.this.startActivity(mainIntent);
                } else {
                    Intent intent = getIntent();
                    String action = intent.getAction();
                    Uri data = intent.getData();
                    Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                    // Keeps the text after the last slash. For example, a URI ending in
                    // "/face/123" gives id "123", and one ending in "/" gives an empty id.
                    if (data != null && !data.equals("")) {
                        String id = data.toString();
                        mainIntent.putExtra("id", id.substring(id.lastIndexOf("/") + 1, id.length()));
                    }
                    SplashActivity.this.startActivity(mainIntent);
                }
                finish();
            }
        },  splashDelayMs);
    }
}
