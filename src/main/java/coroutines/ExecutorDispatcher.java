/*
 * An abstract coroutine dispatcher that is also Closeable. Its companion key d lets a
 * CoroutineContext lookup return the element typed as ExecutorDispatcher. The key is an
 * AbstractCoroutineContextKey whose base is CoroutineDispatcher.Key. Its cast function a.c gives
 * null for any other element type.
 */
package coroutines;

import kotlin.coroutines.AbstractCoroutineContextKey;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineDispatcher;

import java.io.Closeable;

public abstract class ExecutorDispatcher extends CoroutineDispatcher implements Closeable {
    public static final ExecutorDispatcher.a_2 d = new ExecutorDispatcher.a_2(null);

    public static final class a_2 extends AbstractCoroutineContextKey {

        private a_2() {
            // Because the base key is CoroutineDispatcher.Key, a lookup by this key finds the
            // dispatcher element, and a.c then filters it by type.
            super(CoroutineDispatcher.Key, a.c);
        }

        /**
         * This constructor takes only a marker argument; the static field d passes null to it.
         */
        public a_2(DefaultConstructorMarker j_2) {
            this();
        }

        static final class a extends Lambda implements Function1 {
            public static final a c;

            static {
                // One shared instance serves as the key's cast function.
                c = new a();
            }

            a() {
                super(1);
            }

            /**
             * Gives null for elements of any other type, so a lookup by this key only yields
             * ExecutorDispatcher instances.
             */
            public final ExecutorDispatcher a(CoroutineContext.Element element) {
                return element instanceof ExecutorDispatcher ? (ExecutorDispatcher) element : null;
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                // Any argument that is not a CoroutineContext.Element throws ClassCastException
                // here.
                return a((CoroutineContext.Element) obj);
            }
        }
    }
}
