package resources;

/**
 * The monitor object that CloseableRegistry synchronizes on.
 */
public final class RegistryLock {
}
