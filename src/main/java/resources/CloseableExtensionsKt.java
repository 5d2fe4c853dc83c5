/*
 * Returns whatever a() gives for a receiver that is checked to be non-null.
 */
package resources;

import kotlin.jvm.internal.Intrinsics;

public abstract class CloseableExtensionsKt {
   public static final String toKey(o3.b_2 receiver) {
      Intrinsics.checkNotNullParameter(receiver, "<this>");
      return receiver.a();
   }
}
