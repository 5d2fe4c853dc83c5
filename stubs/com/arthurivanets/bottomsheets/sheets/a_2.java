// Stand-in for the action picker sheet of the bottom-sheet library
// (com.arthurivanets bottom sheets, with its adapter kit; not served as a usable jar):
// shows the options in a dialog list (through the app's ActionItemsAdapter, ActionItem and
// ActionItemViewHolder), reports the tapped option's item to the selection listener and then
// dismisses.
package com.arthurivanets.bottomsheets.sheets;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bottomsheet.ActionItemResources;
import app.bottomsheet.ActionItemsAdapter;

import java.util.List;

public class a_2 {
    private final Activity activity;
    private final List items;
    private w0.a_2 onItemSelectedListener;
    private q0.b_2 onDismissListener;

    private a_2(Activity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    /** Makes a sheet for the items; the config holds nothing this stand-in reads. */
    public static a_2 X(Activity activity, List items, v0.a_2 config) {
        return new a_2(activity, items);
    }

    public void setOnItemSelectedListener(w0.a_2 listener) {
        this.onItemSelectedListener = listener;
    }

    public void setOnDismissListener(q0.b_2 listener) {
        this.onDismissListener = listener;
    }

    /** Shows the sheet. */
    public void L() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        ActionItemsAdapter adapter = new ActionItemsAdapter(activity, items, new ActionItemResources());
        adapter.b0((view, item, position) -> {
            if (onItemSelectedListener != null) {
                onItemSelectedListener.a(item);
            }
            dialog.dismiss();
        });
        list.setAdapter(adapter);
        dialog.setContentView(list);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        if (onDismissListener != null) {
            dialog.setOnDismissListener(d -> onDismissListener.a(this));
        }
        dialog.show();
    }
}
