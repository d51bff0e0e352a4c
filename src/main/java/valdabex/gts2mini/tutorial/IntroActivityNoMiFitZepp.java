/*
 * Builds an activity that sets up a fixed list of k_2 objects in onCreate and, once c() is called,
 * records that the intro is done and moves on to MainActivity. Each k_2 gets a background color
 * resource, the attribouter accent color, and most get a drawable and strings from resources. The
 * first entry is passed to a() together with a b_2 that wraps a click listener and a label. That
 * listener opens a Play Store listing. One entry lists the WRITE_EXTERNAL_STORAGE permission, and
 * this list applies no SDK-level check.
 */
package valdabex.gts2mini.tutorial;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import io.github.dreierf.materialintroscreen.a_2;
import io.github.dreierf.materialintroscreen.b_2;
import io.github.dreierf.materialintroscreen.k_2;

import valdabex.gts2mini.AppPrefs;
import valdabex.gts2mini.MainActivity;
import valdabex.gts2mini.watchfaces.R;

public class IntroActivityNoMiFitZepp extends a_2 {
    /**
     * Assigned only inside c(), so it stays null until that method runs.
     */
    public AppPrefs installer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b(true);
        // The callback sets the given view's alpha to the float it receives, so 1 shows the view
        // fully and 0 hides it.
        b().b(new io.github.dreierf.materialintroscreen.m.a_2() {
            @Override
            public void a(View position, float offset) {
                position.setAlpha(offset);
            }
        });
        k_2 first = new k_2();
        first.a(R.color.prima_schermata);
        first.b(me.jfenn.attribouter.R.color.colorAccent);
        first.c(R.drawable.tutorial_pic_2_no_mifit);
        first.b(getResources().getString(R.string.attenzione_android11));
        first.a(getResources().getString(R.string.istruzioni_notify));
        String installaNotify = getResources().getString(R.string.installa_notify);
        // The b_2 pairs the click listener with the installa_notify string that was read just
        // above.
        a(first.a(), new b_2(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setPackage limits the VIEW intent to the Play Store app. If that app is missing,
                // startActivity throws ActivityNotFoundException, and this listener does not catch
                // it.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.mc.amazfit1"));
                intent.setPackage("com.android.vending");
                startActivity(intent);
            }
        }, installaNotify));
        k_2 second = new k_2();
        second.a(R.color.prima_schermata);
        second.b(me.jfenn.attribouter.R.color.colorAccent);
        second.c(R.drawable.tutorial_pic_3_no_mifit);
        second.b(getResources().getString(R.string.istruzioni_notify_open));
        a(second.a());
        k_2 third = new k_2();
        third.a(R.color.prima_schermata);
        third.b(me.jfenn.attribouter.R.color.colorAccent);
        third.c(R.drawable.tutorial_pic_3);
        third.b(getResources().getString(R.string.select_flag));
        a(third.a());
        k_2 fourth = new k_2();
        fourth.a(R.color.prima_schermata);
        fourth.b(me.jfenn.attribouter.R.color.colorAccent);
        fourth.c(R.drawable.tutorial_pic_4);
        fourth.b(getResources().getString(R.string.select_wf));
        a(fourth.a());
        k_2 fifth = new k_2();
        fifth.a(R.color.prima_schermata);
        fifth.b(me.jfenn.attribouter.R.color.colorAccent);
        fifth.c(R.drawable.tutorial_pic_5);
        fifth.b(getResources().getString(R.string.click_download));
        a(fifth.a());
        // The variable names run out of sequence: seventh is passed to a() before sixth.
        k_2 seventh = new k_2();
        seventh.a(R.color.prima_schermata);
        seventh.b(me.jfenn.attribouter.R.color.colorAccent);
        seventh.c(R.drawable.tutorial_pic_8_3_no_mifit);
        seventh.b(getResources().getString(R.string.applicaWF_R));
        a(seventh.a());
        k_2 sixth = new k_2();
        sixth.a(R.color.prima_schermata);
        sixth.b(me.jfenn.attribouter.R.color.colorAccent);
        // WRITE_EXTERNAL_STORAGE is passed to both the b(String[]) and a(String[]) overloads of
        // this entry.
        sixth.b(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE});
        sixth.a(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE});
        sixth.c(R.drawable.storage);
        sixth.b(getResources().getString(R.string.permission));
        sixth.a(getResources().getString(R.string.permission_2));
        a(sixth.a());
        // This closing entry has no drawable, only two strings.
        k_2 ninth = new k_2();
        ninth.a(R.color.prima_schermata);
        ninth.b(me.jfenn.attribouter.R.color.colorAccent);
        ninth.b(getResources().getString(R.string.tutorial_finito));
        ninth.a(getResources().getString(R.string.tutorial_finito_1));
        a(ninth.a());
    }
    /**
     * Calls super.c() first, then writes the completion mark through a new AppPrefs, and only
     * after that starts MainActivity.
     */
    @Override
    public void c() {
        super.c();
        Intent installDoneIntent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so MainActivity becomes its
        // only activity and Back does not return here.
        installDoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        installer = new AppPrefs();
        installer.markIntroCompleted(this);
        startActivity(installDoneIntent);
    }
}
