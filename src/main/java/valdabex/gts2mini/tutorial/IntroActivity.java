/*
 * Builds an activity that sets up a fixed list of k_2 objects in onCreate and, once c() is called,
 * records that the intro is done and moves on to MainActivity. Each k_2 gets a background color
 * resource, the accent color from the attribouter library's R class, and most get a drawable and
 * strings read from resources. Each one's a() result is then passed to the activity's own a(), in
 * the order written. A notifications entry joins the list only on Android 13 and later.
 */
package valdabex.gts2mini.tutorial;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import io.github.dreierf.materialintroscreen.a_2;
import io.github.dreierf.materialintroscreen.k_2;

import valdabex.gts2mini.AppPrefs;
import valdabex.gts2mini.MainActivity;
import valdabex.gts2mini.watchfaces.R;

public class IntroActivity extends a_2 {
    /**
     * Assigned only inside c(), so it stays null until that method runs.
     */
    public AppPrefs installer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b(true);
        // The callback gets a View and a float and sets the view's alpha to that float, so 0.5
        // draws the view half transparent and 0 hides it.
        b().b(new io.github.dreierf.materialintroscreen.m.a_2() {
            @Override
            public void a(View position, float offset) {
                position.setAlpha(offset);
            }
        });
        // Every entry below follows this pattern, and only the calls made on each one differ.
        k_2 firstSlide = new k_2();
        firstSlide.a(R.color.prima_schermata);
        firstSlide.b(me.jfenn.attribouter.R.color.colorAccent);
        firstSlide.c(R.drawable.tutorial_pic_2);
        firstSlide.b(getResources().getString(R.string.open_menu));
        a(firstSlide.a());
        k_2 second = new k_2();
        second.a(R.color.prima_schermata);
        second.b(me.jfenn.attribouter.R.color.colorAccent);
        second.c(R.drawable.tutorial_pic_3);
        second.b(getResources().getString(R.string.select_flag));
        a(second.a());
        k_2 third = new k_2();
        third.a(R.color.prima_schermata);
        third.b(me.jfenn.attribouter.R.color.colorAccent);
        third.c(R.drawable.tutorial_pic_4);
        third.b(getResources().getString(R.string.select_wf));
        a(third.a());
        k_2 fourth = new k_2();
        fourth.a(R.color.prima_schermata);
        fourth.b(me.jfenn.attribouter.R.color.colorAccent);
        fourth.c(R.drawable.tutorial_pic_5);
        fourth.b(getResources().getString(R.string.click_download));
        a(fourth.a());
        k_2 fifth = new k_2();
        fifth.a(R.color.prima_schermata);
        fifth.b(me.jfenn.attribouter.R.color.colorAccent);
        fifth.c(R.drawable.tutorial_pic_6);
        a(fifth.a());
        k_2 sixth = new k_2();
        sixth.a(R.color.prima_schermata);
        sixth.b(me.jfenn.attribouter.R.color.colorAccent);
        // ACCESS_FINE_LOCATION is passed to both the b(String[]) and a(String[]) overloads of this
        // entry.
        sixth.b(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION});
        sixth.a(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION});
        sixth.c(R.drawable.bluetooth);
        sixth.b(getResources().getString(R.string.location_access));
        sixth.a(getResources().getString(R.string.location_message));
        a(sixth.a());
        // TIRAMISU is API 33, the first level that defines POST_NOTIFICATIONS. On older devices
        // this entry is skipped and the list holds one item fewer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            k_2 seventh = new k_2();
            seventh.a(R.color.prima_schermata);
            seventh.b(me.jfenn.attribouter.R.color.colorAccent);
            seventh.b(new String[]{android.Manifest.permission.POST_NOTIFICATIONS});
            seventh.c(R.drawable.notifica);
            seventh.b(getResources().getString(R.string.notifica_titolo));
            seventh.a(getResources().getString(R.string.notifica_descrizione));
            a(seventh.a());
        }
        // This closing entry has no drawable, only two strings.
        k_2 eighth = new k_2();
        eighth.a(R.color.prima_schermata);
        eighth.b(me.jfenn.attribouter.R.color.colorAccent);
        eighth.b(getResources().getString(R.string.tutorial_finito));
        eighth.a(getResources().getString(R.string.tutorial_finito_1));
        a(eighth.a());
    }
    /**
     * Calls super.c() first, then writes the completion mark through a new AppPrefs, and only
     * after that starts MainActivity.
     */
    @Override
    public void c() {
        super.c();
        Intent installDoneIntent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK clears every activity in the existing task, so
        // MainActivity becomes its only activity and Back does not return here.
        installDoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        installer = new AppPrefs();
        installer.markIntroCompleted(this);
        startActivity(installDoneIntent);
    }
}
