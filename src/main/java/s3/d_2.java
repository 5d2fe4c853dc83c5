package s3;

import java.util.concurrent.Executor;

public abstract class d_2 {
    /**
     * Each call makes a new wrapper; wrappers of the same executor compare equal.
     */
    public static final a_2 a(Executor executor) {
        return new c_2(executor);
    }
}
