package p1;

import android.content.Context;

import com.google.android.gms.common.api.internal.c_2;

import H1.j_2;

/**
 * Stand-in for Play services' GoogleApi: the entry point of one API. Its client is built from the
 * API's builder with the options; c(call) (doWrite) runs the call against the client once the
 * client is connected to its device service and gives the call's task.
 */
public abstract class d_2 {
    private final r1.c_2 client;

    protected d_2(Context context, p1.a_2 api, Object options, a_2 settings) {
        this.client = api.builder.buildClient(context, options);
    }

    protected final H1.i_2 c(c_2 call) {
        j_2 source = new j_2();
        client.whenConnected(() -> {
            try {
                call.remoteCall.a(client, source);
            } catch (RuntimeException e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    /**
     * Stand-in for GoogleApi.Settings; c is the default settings.
     */
    public static final class a_2 {
        public static final a_2 c = new a_2();
    }
}
