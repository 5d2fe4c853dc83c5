/*
 * Paginator's default maker of its loading row. The row is inflated from item_loading into an
 * anonymous holder, because RecyclerView.ViewHolder is abstract, and every bind sets the loading
 * text again without using the position.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.paging.LoadingItemCreator;

import com.elveza.text.R;

/**
 * The default loading row: item_loading with the msg_loading text.
 */
public class ProgressFooter implements LoadingItemCreator {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.loading_text)).setText(R.string.msg_loading);
    }
}
