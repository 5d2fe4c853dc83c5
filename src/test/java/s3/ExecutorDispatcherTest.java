package s3;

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
        d_2.a(queued::add).dispatch(EmptyCoroutineContext.INSTANCE, block);
        assertEquals(List.of(block), queued);
    }

    @Test
    public void closeShutsAnExecutorServiceDown() throws Exception {
        ExecutorService service = Executors.newSingleThreadExecutor();
        ((Closeable) d_2.a(service)).close();
        assertTrue(service.isShutdown());
        // A plain executor has nothing to shut down.
        ((Closeable) d_2.a(Runnable::run)).close();
    }
}
