// Replacement (stubs/): the button labels of the storage file chooser c.c.a.j_2; written from its callers in this app.
package c.c.a;

public class a_2 {
    String cancel;
    String select;

    public void a(String cancel) {
        this.cancel = cancel;
    }

    public void e(String select) {
        this.select = select;
    }

    // The chooser has no create, storage or drive buttons: these labels are taken and not used.
    public void b(String create) {
    }

    public void c(String storage) {
    }

    public void d(String drive) {
    }
}
