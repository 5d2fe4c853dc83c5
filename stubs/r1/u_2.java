package r1;

/**
 * Stand-in for Play services' TelemetryLoggingOptions: the options a telemetry client is made
 * with.
 */
public final class u_2 {
}
