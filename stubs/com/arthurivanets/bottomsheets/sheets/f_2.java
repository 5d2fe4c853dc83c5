// Stand-in for the view ids of the bottom-sheet library
// (com.arthurivanets bottom sheets, with its adapter kit; not served as a usable jar):
// b is the title TextView of an option row.
package com.arthurivanets.bottomsheets.sheets;

import com.elveza.text.R;

public final class f_2 {
    public static final int b = R.id.bottom_sheet_item_title;
}
