/*
 * Wraps one telemetry record as a call on the bound client: it gets the client's service, logs the
 * record, then completes the callback with null.
 */
package telemetry;

import H1.j_2;

import q1.i_2;

import r1.r_2;

public final class TelemetryLogCall implements i_2 {
    public final r_2 data;

    public TelemetryLogCall(r_2 data) {
        this.data = data;
    }

    @Override // q1.i_2
    public final void a(Object obj, Object obj2) {
        TelemetryServiceClient client = (TelemetryServiceClient) obj;
        j_2 callback = (j_2) obj2;
        ((TelemetryService) client.C()).log(data);
        callback.c(null);
    }
}
