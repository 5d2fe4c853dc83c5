package t1;

import android.os.IInterface;

import r1.r_2;

/**
 * The client telemetry service of Google Play services: l(data) logs telemetry data.
 */
public interface a_2 extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";

    void l(r_2 data);
}
