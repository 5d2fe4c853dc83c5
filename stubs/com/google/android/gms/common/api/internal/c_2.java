package com.google.android.gms.common.api.internal;

import q1.i_2;

import z1.d_2;

/**
 * Stand-in for Play services' TaskApiCall: the remote call GoogleApi runs, with the features it
 * needs. a() gives its builder: d setFeatures, c setAutoResolveMissingFeatures, b run, a build.
 */
public final class c_2 {
    public final i_2 remoteCall;
    public final d_2[] features;
    public final boolean autoResolveMissingFeatures;

    private c_2(i_2 remoteCall, d_2[] features, boolean autoResolveMissingFeatures) {
        this.remoteCall = remoteCall;
        this.features = features;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
    }

    public static a_2 a() {
        return new a_2();
    }

    public static final class a_2 {
        private i_2 remoteCall;
        private d_2[] features;
        private boolean autoResolveMissingFeatures = true;

        public a_2 d(d_2... features) {
            this.features = features;
            return this;
        }

        public a_2 c(boolean autoResolveMissingFeatures) {
            this.autoResolveMissingFeatures = autoResolveMissingFeatures;
            return this;
        }

        public a_2 b(i_2 remoteCall) {
            this.remoteCall = remoteCall;
            return this;
        }

        public c_2 a() {
            return new c_2(remoteCall, features, autoResolveMissingFeatures);
        }
    }
}
