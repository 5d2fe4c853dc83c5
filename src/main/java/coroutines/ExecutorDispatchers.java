/*
 * Wraps any Executor as a coroutine dispatcher and creates a new ExecutorDispatcherImpl on each
 * call.
 */
package coroutines;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class ExecutorDispatchers {
    public static final CoroutineDispatcher from(Executor executor) {
        return new ExecutorDispatcherImpl(executor);
    }
}
