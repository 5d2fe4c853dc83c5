/*
 * Holds the title TextView of one sheet row and fills it from a BottomSheetItem. It sets an icon
 * drawable built from the option's icon and color, or clears the drawable. It also sets the title
 * color and the title text.
 */
package app.bottomsheet;

import android.view.View;
import android.widget.TextView;

import com.elveza.text.R;

public final class ActionItemViewHolder extends m0.a_2.a_3 {
    final TextView v;

    public ActionItemViewHolder(View rootView) {
        super(rootView);
        // The view is looked up once per holder, so rebinding a recycled row does no further
        // search.
        this.v = rootView.findViewById(R.id.bottom_sheet_item_title);
    }

    @Override // m0.a_2.a_3
    public void N(Object item) {
        // Any item that is not a BottomSheetItem throws ClassCastException here.
        bind((BottomSheetItem) item);
    }

    public final void bind(BottomSheetItem option) {
        super.N(option);
        // The drawable is applied only when hasIcon() is true; otherwise a recycled row's icon is
        // cleared.
        if (option.hasIcon()) {
            TextView textView = this.v;
            y0.d_2.e(textView, y0.d_2.c(textView.getContext(), option.getIcon(), option.getIconColor()));
        } else {
            y0.d_2.e(this.v, null);
        }
        this.v.setTextColor(option.getTitleColor());
        this.v.setText(y0.d_2.b(option.getTitle()));
    }
}
