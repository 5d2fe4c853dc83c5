package telemetry;

import android.content.Context;
import android.os.IBinder;

/**
 * The client of the telemetry service; C() gives the service (TelemetryService) it is bound to.
 */
public final class TelemetryServiceClient extends r1.c_2 {

    TelemetryServiceClient(Context context) {
        super(context, "com.google.android.gms.common.telemetry.service.START");
    }

    @Override // r1.c_2
    protected final Object createServiceInterface(IBinder binder) {
        // The service lives in Play services' process; bound in this process it is its own
        // interface.
        return binder == null ? null : binder.queryLocalInterface(TelemetryService.DESCRIPTOR);
    }
}
