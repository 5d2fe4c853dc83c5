/*
 * Base for sheet entries that attach a click listener to their holder through f().
 */
package app.bottomsheet;

public abstract class BaseActionItem extends m0.a_2 {
    public BaseActionItem(Object item) {
        super(item);
    }

    public abstract void f(m0.a_2.a_3 holder, k0.b_2 listener);
}
