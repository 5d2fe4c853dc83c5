// Stand-in for the item click listener of the bottom-sheet library
// (com.arthurivanets bottom sheets, with its adapter kit; not served as a usable jar).
package k0;

import android.view.View;

public interface b_2 {
    void a(View view, Object item, int position);
}
