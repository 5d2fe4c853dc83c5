package s3;

import i3.l_2;

import j3.j_2;
import j3.s_2;

import java.io.Closeable;

/**
 * Abstract base that can be closed, so whoever owns an instance can release what it wraps.
 */
public abstract class b_2 extends s3.a_2 implements Closeable {
    /**
     * Lookup key for this element type.
     */
    public static final b_2.a_2 d = new b_2.a_2(null);

    public static final class a_2 extends Z2.b_2 {

        private a_2() {
            super(s3.a_2.c, a.c);
        }

        public a_2(j_2 j_2) {
            this();
        }

        static final class a extends s_2 implements l_2 {
            public static final a c;

            static {
                c = new a();
            }

            a() {
                super(1);
            }

            /**
             * Gives null for elements of any other type, so a lookup by this key only yields b_2
             * instances.
             */
            public final b_2 a(Z2.d_2.a_2 element) {
                return element instanceof b_2 ? (b_2) element : null;
            }

            @Override // i3.l_2
            public Object p(Object obj) {
                return a((Z2.d_2.a_2) obj);
            }
        }
    }
}
