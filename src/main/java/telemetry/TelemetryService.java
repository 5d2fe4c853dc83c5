package telemetry;

import android.os.IInterface;

import r1.r_2;

/**
 * The client telemetry service of Google Play services: log(data) logs telemetry data.
 */
public interface TelemetryService extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";

    void log(r_2 data);
}
