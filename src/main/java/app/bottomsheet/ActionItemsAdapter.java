/*
 * A list adapter for action items. It keeps the resources factory returned by Q() and a click
 * listener set through b0(). That listener is passed to each item's f() after the base binding
 * runs.
 */
package app.bottomsheet;

import android.content.Context;

import java.util.List;

public final class ActionItemsAdapter extends o0.b_2 {
    private k0.b_2 l;
    private final l0.a_2 k;

    public ActionItemsAdapter(Context context, List itemsList, ActionItemResources itemFactory) {
        super(context, itemsList);
        this.k = (l0.a_2) z0.a_2.a(itemFactory);
    }

    @Override // o0.b_2
    public final l0.a_2 Q() {
        return this.k;
    }

    @Override // o0.b_2
    protected void N(m0.a_2.a_3 holder, int position, m0.a_2 item) {
        bindItem(holder, position, (BaseActionItem) item);
    }

    protected final void bindItem(m0.a_2.a_3 holder, int position, BaseActionItem item) {
        super.N(holder, position, item);
        // If b0() has not been called yet, items receive a null listener.
        item.f(holder, this.l);
    }

    public final void b0(k0.b_2 listener) {
        // Rows already bound keep the listener they were given, so only later binds see this one.
        this.l = listener;
    }
}
