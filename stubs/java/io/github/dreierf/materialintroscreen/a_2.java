// Replacement (stubs/): an intro-slides activity written from its callers in this app.
package io.github.dreierf.materialintroscreen;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Slides change only through the buttons here; the library's activity also lets the user swipe
 * between them.
 */
public class a_2 extends AppCompatActivity {
    private static final int PERMISSIONS_REQUEST = 1;

    private final List<k_2.Slide> slides = new ArrayList<>();
    private final BackTranslation backTranslation = new BackTranslation();
    private boolean hideBackOnFirstSlide;
    private int index;

    private LinearLayout root;
    private ImageView image;
    private TextView title;
    private TextView description;
    private Button message;
    private Button back;
    private Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        image = new ImageView(this);
        image.setAdjustViewBounds(true);
        content.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        title = new TextView(this);
        title.setTextSize(22);
        title.setGravity(Gravity.CENTER);
        content.addView(title);
        description = new TextView(this);
        description.setTextSize(16);
        description.setGravity(Gravity.CENTER);
        content.addView(description);
        message = new Button(this);
        content.addView(message, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout bar = new LinearLayout(this);
        back = new Button(this);
        back.setText("BACK");
        back.setOnClickListener(v -> {
            if (index > 0) {
                show(index - 1);
            }
        });
        bar.addView(back);
        bar.addView(new View(this), new LinearLayout.LayoutParams(0, 0, 1));
        next = new Button(this);
        next.setOnClickListener(v -> onNext());
        bar.addView(next);
        root.addView(bar);
        setContentView(root);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Subclasses add their slides in onCreate after super.onCreate.
        if (!slides.isEmpty()) {
            show(0);
        }
    }

    public void b(boolean hideBackOnFirstSlide) {
        this.hideBackOnFirstSlide = hideBackOnFirstSlide;
    }

    public BackTranslation b() {
        return backTranslation;
    }

    public void a(k_2.Slide slide) {
        slides.add(slide);
    }

    public void a(k_2.Slide slide, b_2 messageButton) {
        slide.message = messageButton;
        slides.add(slide);
    }

    // Called when the last slide is passed.
    public void c() {
        finish();
    }

    private void show(int position) {
        index = position;
        k_2.Slide slide = slides.get(position);
        int buttonsColor = ContextCompat.getColor(this, slide.buttonsColor);
        root.setBackgroundColor(ContextCompat.getColor(this, slide.backgroundColor));
        image.setVisibility(slide.image != 0 ? View.VISIBLE : View.GONE);
        if (slide.image != 0) {
            image.setImageResource(slide.image);
        }
        title.setVisibility(slide.title != null ? View.VISIBLE : View.GONE);
        title.setText(slide.title);
        description.setVisibility(slide.description != null ? View.VISIBLE : View.GONE);
        description.setText(slide.description);
        message.setVisibility(slide.message != null ? View.VISIBLE : View.GONE);
        if (slide.message != null) {
            message.setText(slide.message.label);
            message.setOnClickListener(slide.message.listener);
            colour(message, buttonsColor);
        }
        colour(back, buttonsColor);
        colour(next, buttonsColor);
        next.setText(position == slides.size() - 1 ? "DONE" : "NEXT");
        back.setVisibility(hideBackOnFirstSlide && position == 0 ? View.INVISIBLE : View.VISIBLE);
        if (backTranslation.translation != null) {
            backTranslation.translation.a(back, position == 0 ? 0f : 1f);
        }
    }

    private static void colour(Button button, int color) {
        button.setBackgroundColor(color);
        button.setTextColor(Color.WHITE);
    }

    private void onNext() {
        k_2.Slide slide = slides.get(index);
        Set<String> missing = new LinkedHashSet<>();
        for (String permission : slide.neededPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            moveOn();
            return;
        }
        for (String permission : slide.possiblePermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSIONS_REQUEST);
    }

    private void moveOn() {
        if (index < slides.size() - 1) {
            show(index + 1);
        } else {
            c();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST || permissions.length == 0) {
            return;
        }
        List<String> needed = Arrays.asList(slides.get(index).neededPermissions);
        for (int i = 0; i < permissions.length; i++) {
            if (needed.contains(permissions[i]) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        moveOn();
    }

    // Holds the translation applied to the back button.
    public static class BackTranslation {
        private io.github.dreierf.materialintroscreen.m.a_2 translation;

        public void b(io.github.dreierf.materialintroscreen.m.a_2 translation) {
            this.translation = translation;
        }
    }
}
