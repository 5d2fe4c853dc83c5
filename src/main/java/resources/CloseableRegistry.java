/*
 * Keeps AutoCloseables and closes them all on close(). Keyed ones live in an insertion-ordered map
 * guarded by lock. After close(), any newly added closeable is closed at once instead of stored. A
 * close failure is rethrown as a RuntimeException, which ends the loop it happened in.
 */
package resources;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class CloseableRegistry {
   private final RegistryLock lock = new RegistryLock();
   private volatile boolean disposed;
   private final Map keyedCloseables = (Map)(new LinkedHashMap());
   private final Set unkeyedCloseables = (Set)(new LinkedHashSet());

   /**
    * Null is ignored, so a put that replaced nothing is handled without a check.
    */
   private final void closeOrThrow(AutoCloseable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (Exception e) {
            throw new RuntimeException((Throwable)e);
         }
      }

   }

   public final void addCloseable(String key, AutoCloseable closeable) {
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(closeable, "closeable");
      // disposed is read outside the lock, and the replaced closeable is closed after the lock is
      // released.
      if (this.disposed) {
         this.closeOrThrow(closeable);
      } else {
         AutoCloseable previous;
         synchronized(this.lock) {
            previous = (AutoCloseable)this.keyedCloseables.put(key, closeable);
         }

         // A closeable replaced under the same key is closed right away.
         this.closeOrThrow(previous);
      }
   }

   public final void close() {
      // disposed is set before the lock is taken, so a second call returns at once. Keyed
      // closeables close first, then unkeyed ones, each in insertion order.
      if (!this.disposed) {
         this.disposed = true;
         synchronized(this.lock) {
            for (AutoCloseable closeable : (Collection<AutoCloseable>)this.keyedCloseables.values()) {
               this.closeOrThrow(closeable);
            }

            for (AutoCloseable closeable : (Set<AutoCloseable>)this.unkeyedCloseables) {
               this.closeOrThrow(closeable);
            }

            // Only the unkeyed closeables are dropped; keyed ones stay reachable by key.
            this.unkeyedCloseables.clear();
            Unit result = Unit.INSTANCE;
         }

      }
   }

   public final AutoCloseable getCloseable(String key) {
      Intrinsics.checkNotNullParameter(key, "key");
      AutoCloseable closeable;
      synchronized(this.lock) {
         // Returns null for an unknown key. A key is still found after close().
         closeable = (AutoCloseable)this.keyedCloseables.get(key);
      }

      return closeable;
   }
}
