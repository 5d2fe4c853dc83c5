package o3;

/**
 * Stand-in for the library interface that CloseableExtensionsKt reads a key from: a() gives the
 * key string.
 */
public interface b_2 {
    String a();
}
