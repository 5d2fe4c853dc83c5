/*
 * The constructor hands the static API object m to super. Method a wraps its r_2 argument in a
 * TelemetryLogCall, builds a call around it and returns what the inherited c gives for that call.
 */
package telemetry;

import H1.i_2;

import android.content.Context;

import r1.r_2;
import r1.t_2;
import r1.u_2;

public final class TelemetryClient extends p1.d_2 implements t_2 {
    public static final int n;
    private static final p1.a_2.g_2 k;
    private static final p1.a_2.a_3 l;
    private static final p1.a_2 m;

    static {
        n = 0;
        k = new p1.a_2.g_2();
        l = new TelemetryClientBuilder();
        // Ties the client builder l and key k together under this API name.
        m = new p1.a_2("ClientTelemetry.API", l, k);
    }

    /**
     * Every instance shares the static m, which is built once when the class loads.
     */
    public TelemetryClient(Context context, u_2 options) {
        super(context, m, options, p1.d_2.a_2.c);
    }

    @Override // r1.t_2
    public final i_2 a(r_2 data) {
        com.google.android.gms.common.api.internal.c_2.a_2 builder = com.google.android.gms.common.api.internal.c_2.a();
        builder.d(z1.d_2.a);
        builder.c(false);
        builder.b(new TelemetryLogCall(data));
        return c(builder.a());
    }
}
