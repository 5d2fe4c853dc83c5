/*
 * Checks CloseableRegistry. A second add under the same key closes the displaced value and keeps
 * the new one. Closing the registry closes each entry once, even when close is called twice. An
 * add after closing closes the new value at once.
 */
package resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class CloseableRegistryTest {

    /** Counts its closes. */
    private static final class Counted implements AutoCloseable {
        /**
         * Counts close() calls, so the tests can tell a single close from a repeated one.
         */
        int closes;

        @Override
        public void close() {
            closes++;
        }
    }

    @Test
    public void replacingUnderAKeyClosesTheOldOneOnly() {
        CloseableRegistry registry = new CloseableRegistry();
        Counted old = new Counted();
        Counted replacement = new Counted();
        registry.addCloseable("k", old);
        registry.addCloseable("k", replacement);
        assertEquals(1, old.closes);
        assertEquals(0, replacement.closes);
        assertSame(replacement, registry.getCloseable("k"));
    }

    @Test
    public void closeClosesAllOnceAndLaterAddsAtOnce() {
        CloseableRegistry registry = new CloseableRegistry();
        Counted a = new Counted();
        Counted b = new Counted();
        registry.addCloseable("a", a);
        registry.addCloseable("b", b);
        registry.close();
        // This second close must not close a or b again, so both counts below stay at 1.
        registry.close();
        assertEquals(1, a.closes);
        assertEquals(1, b.closes);

        Counted late = new Counted();
        registry.addCloseable("c", late);
        assertEquals(1, late.closes);
    }
}
