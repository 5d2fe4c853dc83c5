package s3;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class d_2 {
    /**
     * Each call makes a new wrapper; wrappers of the same executor compare equal.
     */
    public static final CoroutineDispatcher a(Executor executor) {
        return new c_2(executor);
    }
}
