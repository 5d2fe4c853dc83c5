/*
 * Checks ExecutorDispatchers.from in two ways. Dispatch must pass the block to the wrapped
 * executor unchanged. Closing the dispatcher must shut down an ExecutorService, and must also
 * close without error over a plain Executor.
 */
package coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;

public class ExecutorDispatcherTest {

    @Test
    public void dispatchHandsTheBlockToItsExecutor() {
        List<Runnable> queued = new ArrayList<>();
        Runnable block = () -> { };
        // The executor is queued::add, so the block is only recorded and never run, and the assert
        // sees exactly what dispatch handed over.
        ExecutorDispatchers.from(queued::add).dispatch(EmptyCoroutineContext.INSTANCE, block);
        assertEquals(List.of(block), queued);
    }

    @Test
    public void closeShutsAnExecutorServiceDown() throws Exception {
        ExecutorService service = Executors.newSingleThreadExecutor();
        ((Closeable) ExecutorDispatchers.from(service)).close();
        assertTrue(service.isShutdown());
        // A plain executor has nothing to shut down.
        ((Closeable) ExecutorDispatchers.from(Runnable::run)).close();
    }
}
