// Stand-in for the precondition helpers of the bottom-sheet library
// (com.arthurivanets bottom sheets, with its adapter kit; not served as a usable jar):
// a(value) and b(value) refuse null; a gives the value back.
package z0;

import java.util.Objects;

public final class a_2 {
    private a_2() {
    }

    public static Object a(Object value) {
        return Objects.requireNonNull(value);
    }

    public static void b(Object value) {
        Objects.requireNonNull(value);
    }
}
