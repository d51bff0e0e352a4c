// Replacement (stubs/): a permission the user did not grant, as reported by c.e.a.d_2; written from its callers in this app.
package c.e.a.e;

public class a_2 {
    public final String permission;

    public a_2(String permission) {
        this.permission = permission;
    }
}
