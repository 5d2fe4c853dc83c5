/*
 * Runs each dispatched coroutine block on the wrapped Executor, ignoring the context. close()
 * shuts the executor down only when it is an ExecutorService. Equality and hashCode use the
 * executor's identity, so two dispatchers over the same executor instance are equal.
 */
package coroutines;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.ConcurrentKt;

public final class ExecutorDispatcherImpl extends ExecutorDispatcher {
    private final Executor e;

    public ExecutorDispatcherImpl(Executor e) {
        this.e = e;
        // Lets kotlinx.coroutines turn on removal of cancelled delayed tasks when the executor is
        // a scheduled thread pool.
        ConcurrentKt.removeFutureOnCancel(m());
    }

    @Override // java.io.Closeable
    public void close() {
        ExecutorService service;
        Executor executor = m();
        if (executor instanceof ExecutorService) {
            service = (ExecutorService) executor;
        } else {
            service = null;
        }
        if (service != null) {
            // shutdown() stops new tasks but lets queued ones run, and returns without waiting.
            service.shutdown();
        }
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // After close() shuts down an ExecutorService, execute() rejects new blocks with
        // RejectedExecutionException.
        m().execute(block);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        return (obj instanceof ExecutorDispatcherImpl) && ((ExecutorDispatcherImpl) obj).m() == m();
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The identity hash matches the reference comparison in equals().
        return System.identityHashCode(m());
    }

    public Executor m() {
        return this.e;
    }

    @Override // java.lang.Object
    public String toString() {
        return m().toString();
    }
}
