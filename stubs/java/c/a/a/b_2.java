// Replacement (stubs/): the action buttons of the material-style dialog c.a.a.f_2; written from its callers in this app.
package c.a.a;

public enum b_2 {
    POSITIVE, NEUTRAL, NEGATIVE
}
