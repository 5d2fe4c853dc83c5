package telemetry;

import android.content.Context;

import p1.a_2;

/**
 * Builds the telemetry client (TelemetryServiceClient) of the ClientTelemetry API.
 */
final class TelemetryClientBuilder extends a_2.a_3 {

    @Override // p1.a_2.a_3
    public final r1.c_2 buildClient(Context context, Object options) {
        return new TelemetryServiceClient(context);
    }
}
