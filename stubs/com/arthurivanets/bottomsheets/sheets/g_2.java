// Stand-in for the layout ids of the bottom-sheet library
// (com.arthurivanets bottom sheets, with its adapter kit; not served as a usable jar):
// b is the option row.
package com.arthurivanets.bottomsheets.sheets;

import com.elveza.text.R;

public final class g_2 {
    public static final int b = R.layout.item_bottom_sheet;
}
