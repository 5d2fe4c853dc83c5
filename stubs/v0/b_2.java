// Stand-in for the action picker sheet's config of the bottom-sheet library
// (com.arthurivanets bottom sheets, with its adapter kit; not served as a usable jar):
// a_2 is its builder (o() builds the default config).
package v0;

import android.app.Activity;

public class b_2 implements v0.a_2 {

    public static class a_2 {
        public a_2(Activity activity) {
        }

        public b_2 o() {
            return new b_2();
        }
    }
}
