package p1;

import android.content.Context;

/**
 * Stand-in for Play services' Api: a named API with the builder of its client (a_3, the
 * AbstractClientBuilder) and its client key (g_2, the ClientKey).
 */
public final class a_2 {
    final a_3 builder;

    public a_2(String name, a_3 builder, g_2 key) {
        this.builder = builder;
    }

    public static final class g_2 {
    }

    public abstract static class a_3 {
        public abstract r1.c_2 buildClient(Context context, Object options);
    }
}
