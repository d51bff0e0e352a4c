// Replacement (stubs/): the button listener of the GIF dialog c.b.a.c_2; written from its callers in this app.
package c.b.a;

public interface d_2 {
    void a();
}
