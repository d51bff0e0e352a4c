/*
 * Declares a class with no fields or methods, so it holds no state.
 */
package valdabex.gts2mini.util;

public class EmptyHolder {
}
