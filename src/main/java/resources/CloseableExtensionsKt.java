package resources;

import j3.r_2;

public abstract class CloseableExtensionsKt {
   public static final String toKey(o3.b_2 receiver) {
      r_2.f(receiver, "<this>");
      // The key string comes directly from the receiver's a().
      return receiver.a();
   }
}
