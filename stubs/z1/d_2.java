package z1;

/**
 * Stand-in for Play services' Feature and its constant of the client telemetry feature (a): a
 * feature a call needs from the device service, by name and version.
 */
public final class d_2 {
    public static final d_2 a = new d_2("CLIENT_TELEMETRY", 1L);

    public d_2(String name, long version) {
    }
}
