// Replacement (stubs/): an intro-slide builder, written from its callers in this app.
package io.github.dreierf.materialintroscreen;

/**
 * The setters write straight into one Slide, and a() returns that same object, so setter calls
 * made after a() still change it.
 */
public class k_2 {
    private final Slide slide = new Slide();

    public void a(int backgroundColorRes) {
        slide.backgroundColor = backgroundColorRes;
    }

    public void b(int buttonsColorRes) {
        slide.buttonsColor = buttonsColorRes;
    }

    public void c(int imageRes) {
        slide.image = imageRes;
    }

    public void b(String title) {
        slide.title = title;
    }

    public void a(String description) {
        slide.description = description;
    }

    public void b(String[] neededPermissions) {
        slide.neededPermissions = neededPermissions;
    }

    public void a(String[] possiblePermissions) {
        slide.possiblePermissions = possiblePermissions;
    }

    public Slide a() {
        return slide;
    }

    public static class Slide {
        int backgroundColor;
        int buttonsColor;
        int image;
        String title;
        String description;
        String[] neededPermissions = new String[0];
        String[] possiblePermissions = new String[0];
        b_2 message;
    }
}
