package r1;

/**
 * Stand-in for Play services' TelemetryLoggingClient: a(data) logs telemetry data.
 */
public interface t_2 {
    H1.i_2 a(r_2 data);
}
