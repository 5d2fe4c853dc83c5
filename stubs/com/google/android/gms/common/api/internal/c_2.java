package com.google.android.gms.common.api.internal;

import q1.i_2;

import z1.d_2;

/**
 * Stand-in for Play services' TaskApiCall: the remote call GoogleApi runs. a() gives its builder:
 * d setFeatures and c setAutoResolveMissingFeatures (the device service here needs neither), b run,
 * a build.
 */
public final class c_2 {
    public final i_2 remoteCall;

    private c_2(i_2 remoteCall) {
        this.remoteCall = remoteCall;
    }

    public static a_2 a() {
        return new a_2();
    }

    public static final class a_2 {
        private i_2 remoteCall;

        public a_2 d(d_2... features) {
            return this;
        }

        public a_2 c(boolean autoResolveMissingFeatures) {
            return this;
        }

        public a_2 b(i_2 remoteCall) {
            this.remoteCall = remoteCall;
            return this;
        }

        public c_2 a() {
            return new c_2(remoteCall);
        }
    }
}
