package u0;

public abstract class e_2 extends m0.a_2 {
    public e_2(Object item) {
        super(item);
    }

    /**
     * Called on each bind with the adapter's listener, which may be null.
     */
    public abstract void f(m0.a_2.a_3 holder, k0.b_2 listener);
}
