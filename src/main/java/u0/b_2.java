package u0;

import android.view.View;
import android.widget.TextView;

import com.arthurivanets.bottomsheets.sheets.f_2;

public final class b_2 extends m0.a_2.a_3 {
    final TextView v;

    public b_2(View rootView) {
        super(rootView);
        this.v = (TextView) rootView.findViewById(f_2.b);
    }

    @Override // m0.a_2.a_3
    public void N(Object item) {
        O((x0.b_2) item);
    }

    public final void O(x0.b_2 option) {
        // The base class stores the option before the view is updated.
        super.N(option);
        // The drawable is applied only when h() is true.
        if (option.h()) {
            TextView textView = this.v;
            y0.d_2.e(textView, y0.d_2.c(textView.getContext(), option.d(), option.c()));
        }
        this.v.setTextColor(option.g());
        this.v.setText(y0.d_2.b(option.f()));
    }
}
