package r1;

import java.util.List;

/**
 * Stand-in for Play services' TelemetryData: a telemetry config version and the method
 * invocations logged under it.
 */
public final class r_2 {
    public final int version;
    public final List<?> invocations;

    public r_2(int version, List<?> invocations) {
        this.version = version;
        this.invocations = invocations;
    }
}
