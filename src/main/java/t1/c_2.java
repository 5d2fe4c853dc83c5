package t1;

import android.content.Context;

import p1.a_2;

/**
 * Builds the telemetry client (e_2) of the ClientTelemetry API.
 */
final class c_2 extends a_2.a_3 {

    @Override // p1.a_2.a_3
    public final r1.c_2 buildClient(Context context, Object options) {
        return new e_2(context);
    }
}
