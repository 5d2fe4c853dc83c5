package app.paging;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProgressFooter;

/**
 * Endless paging for a RecyclerView. It asks for the next page when built and whenever the last
 * visible row is within the threshold of the end (after a scroll or a change of the adapter's
 * data), unless a page is loading or all are loaded. While a page loads, the creator's row is shown
 * as an extra last row. unbind stops asking and gives the list its own adapter back.
 */
public final class Paginator {

    public interface Callbacks {
        void onLoadMore();

        boolean isLoading();

        boolean hasLoadedAllItems();
    }

    /**
     * Columns the loading row spans. A linear list gives every row the whole width, so only a grid
     * would read it.
     */
    public interface SpanSizeLookup {
        int getSpanSize();
    }

    private final RecyclerView recyclerView;
    private final Callbacks callbacks;
    private final int threshold;
    private final RecyclerView.Adapter adapter;
    private final LoadingRowAdapter loadingRowAdapter;
    private boolean bound = true;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            check();
        }
    };

    /**
     * Data changes are checked once the change's caller has returned, when its loading flag is
     * already cleared.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override public void onChanged() { dataChanged(); }
        @Override public void onItemRangeInserted(int start, int count) { dataChanged(); }
        @Override public void onItemRangeRemoved(int start, int count) { dataChanged(); }
    };

    private Paginator(Builder builder) {
        this.recyclerView = builder.recyclerView;
        this.callbacks = builder.callbacks;
        this.threshold = builder.threshold;
        this.adapter = recyclerView.getAdapter();
        this.loadingRowAdapter = builder.addLoadingListItem ? new LoadingRowAdapter(builder.creator) : null;
        adapter.registerAdapterDataObserver(dataObserver);
        if (loadingRowAdapter != null) {
            recyclerView.setAdapter(loadingRowAdapter);
        }
        recyclerView.addOnScrollListener(scrollListener);
        check();
    }

    public static Builder with(RecyclerView recyclerView, Callbacks callbacks) {
        return new Builder(recyclerView, callbacks);
    }

    /**
     * Stops asking for pages and takes the loading row away. Calling it again does nothing.
     */
    public void unbind() {
        if (!bound) {
            return;
        }
        bound = false;
        recyclerView.removeOnScrollListener(scrollListener);
        adapter.unregisterAdapterDataObserver(dataObserver);
        if (loadingRowAdapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    private void dataChanged() {
        if (loadingRowAdapter != null) {
            loadingRowAdapter.notifyDataSetChanged();
        }
        recyclerView.post(this::check);
    }

    private void check() {
        if (!bound) {
            return;
        }
        if (!callbacks.isLoading() && !callbacks.hasLoadedAllItems() && nearEnd()) {
            callbacks.onLoadMore();
        }
        if (loadingRowAdapter != null && callbacks.isLoading() != loadingRowAdapter.showing) {
            loadingRowAdapter.showing = callbacks.isLoading();
            loadingRowAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty list is at its end; otherwise at most threshold rows may follow the last visible one.
     */
    private boolean nearEnd() {
        int count = adapter.getItemCount();
        int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        return count == 0 || count - 1 - lastVisible <= threshold;
    }

    public static final class Builder {
        private final RecyclerView recyclerView;
        private final Callbacks callbacks;
        private int threshold = 5;
        private boolean addLoadingListItem = true;
        private LoadingItemCreator creator = new ProgressFooter();

        private Builder(RecyclerView recyclerView, Callbacks callbacks) {
            this.recyclerView = recyclerView;
            this.callbacks = callbacks;
        }

        public Builder setLoadingTriggerThreshold(int threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder addLoadingListItem(boolean addLoadingListItem) {
            this.addLoadingListItem = addLoadingListItem;
            return this;
        }

        public Builder setLoadingListItemCreator(LoadingItemCreator creator) {
            this.creator = creator;
            return this;
        }

        public Builder setLoadingListItemSpanSizeLookup(SpanSizeLookup lookup) {
            return this;
        }

        public Paginator build() {
            return new Paginator(this);
        }
    }

    /**
     * The list's own adapter with the loading row after its rows while showing is true.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private final class LoadingRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int LOADING_ROW = Integer.MAX_VALUE - 50;
        private final LoadingItemCreator creator;
        boolean showing;

        LoadingRowAdapter(LoadingItemCreator creator) {
            this.creator = creator;
        }

        private boolean isLoadingRow(int position) {
            return showing && position == adapter.getItemCount();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == LOADING_ROW ? creator.onCreateViewHolder(parent, viewType) : adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (isLoadingRow(position)) {
                creator.onBindViewHolder(holder, position);
            } else {
                adapter.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + (showing ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return isLoadingRow(position) ? LOADING_ROW : adapter.getItemViewType(position);
        }
    }
}
