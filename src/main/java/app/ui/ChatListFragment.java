/*
 * Shows a paged list of chat contacts in a RecyclerView with pull-to-refresh. Paginator drives
 * loading through isLoading, hasLoadedAllItems and onLoadMore. fetchMessages asks the API for the
 * next page, turns each JSON item into a Contact and hands the list to the adapter. The fields
 * loading, endReached, page and generation hold the shared paging state. reloadList(true) resets
 * that state and raises generation so replies to older requests are dropped, and both
 * swipe-to-refresh and a stored "refresh_chat" flag read on resume lead there.
 */
package app.ui;

import app.adapter.InboxAdapter;
import app.adapter.ProgressFooter;
import app.api.ApiCallback;
import app.api.ApiException;
import app.model.Contact;
import app.paging.Paginator;
import app.util.PayloadCodec;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elveza.text.MainActivity;
import com.elveza.text.MyApplication;
import com.elveza.text.R;
import com.elveza.text.helpers.TargetedSwipeRefreshLayout;
import com.elveza.text.model.json.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatListFragment extends Fragment implements Paginator.Callbacks {
    private TargetedSwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public InboxAdapter adapter;
    /**
     * True while a request is pending. Paginator reads it through isLoading, so it does not ask
     * for the same page twice.
     */
    public boolean loading = false;
    /**
     * Set when a page comes back empty or shorter than page_size, and reported through
     * hasLoadedAllItems.
     */
    public boolean endReached = false;
    /**
     * Last page requested. fetchMessages raises it before sending, so the first request after a
     * reset asks for page 1.
     */
    public int page = 0;
    public Paginator paginator;
    // Raised by each reset, so a reply to a request sent before it is dropped.
    private int generation = 0;

    public TextView emptyView;

    public ChatListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_message_list, viewGroup, false);
        if (inflate == null) {
            return null;
        }
        TextView textView = inflate.findViewById(R.id.empty_text);
        this.emptyView = textView;
        TargetedSwipeRefreshLayout targetedSwipeRefreshLayout = (TargetedSwipeRefreshLayout) inflate.findViewById(R.id.swipe_refresh);
        this.swipeRefresh = targetedSwipeRefreshLayout;
        // Both the pull distance and the spinner offset are 350 px.
        targetedSwipeRefreshLayout.setDistanceToTriggerSync(350);
        this.swipeRefresh.setProgressViewOffset(false, 0, 350);
        this.swipeRefresh.setOnRefreshListener(() -> scheduleRefresh());
        RecyclerView recyclerView2 = (RecyclerView) inflate.findViewById(R.id.recycler_view);
        this.recyclerView = recyclerView2;
        recyclerView2.setMotionEventSplittingEnabled(false);
        this.recyclerView.setItemViewCacheSize(10);
        // A recreated view gets a fresh recycler and adapter, so a paginator bound to the old
        // recycler is released. onResume builds the new one through reloadList.
        Paginator paginator2 = this.paginator;
        if (paginator2 != null) {
            paginator2.unbind();
            this.paginator = null;
        }
        this.adapter = new InboxAdapter(new ArrayList());
        // The saved scroll position is restored only once the adapter holds items, not on the
        // first empty layout.
        this.adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(inflate.getContext(), RecyclerView.VERTICAL, false);
        linearLayoutManager.setReverseLayout(false);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        return inflate;
    }

    private void scheduleRefresh() {
        // The reload runs one second after the pull, on the main thread, and refreshList then
        // hides the spinner.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                refreshList();
            }
        }, 1000);
    }

    private void refreshList() {
        reloadList(true);
        this.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) requireActivity()).setToolbarTitle(getString(R.string.title_chat));
        applyRefreshFlag();
    }

    // Reloads only when this fragment is shown and the stored "refresh_chat" flag is true.
    private void applyRefreshFlag() {
        boolean z = false;
        // When another fragment is current, the flag is ignored, and it is not cleared here. With
        // false, reloadList still builds a paginator if none exists, which is how paging starts
        // after onCreateView.
        if (((MainActivity) requireContext()).getCurrentFragment() instanceof ChatListFragment) {
            String storedValue = PayloadCodec.readPreference("refresh_chat");
            if (!TextUtils.isEmpty(storedValue)) {
                z = Boolean.parseBoolean(storedValue);
            }
        }
        reloadList(z);
    }

    private static int loadingItemSpanSize() {
        // The loading footer spans one column, which is the whole width of this single-column
        // list.
        return 1;
    }

    public void reloadList(boolean z) {
        // A reset releases the paginator, clears the adapter and flags, sets page to 0 and raises
        // generation before a new paginator is built.
        if (z) {
            Paginator paginator2 = this.paginator;
            if (paginator2 != null) {
                paginator2.unbind();
                this.paginator = null;
            }
            this.loading = false;
            this.endReached = false;
            this.adapter.clear();
            this.page = 0;
            this.generation++;
        }
        if (this.paginator == null) {
            // The paginator asks for more when the list is within 5 items of its end, and shows a
            // ProgressFooter row while loading.
            this.paginator = Paginator.with(this.recyclerView, this).setLoadingTriggerThreshold(5).addLoadingListItem(true).setLoadingListItemCreator(new ProgressFooter()).setLoadingListItemSpanSizeLookup(() -> loadingItemSpanSize()).build();
        }
    }

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return this.endReached;
    }

    @Override
    public void onLoadMore() {
        // A call while a request is pending is ignored.
        if (!this.loading) {
            fetchMessages();
            return;
        }
    }

    private void fetchMessages() {
        this.loading = true;
        // The empty/error label is hidden while a page loads.
        this.emptyView.setVisibility(View.GONE);
        this.page++;
        final int requestGeneration = this.generation;
        MyApplication.getInstance().api.getContacts(this.page, false, new ApiCallback() {
            @Override
            public void onSuccess(Response response) {
                if (requestGeneration != generation) {
                    return;
                }
                int i;
                try {
                    JSONObject jSONObject = (JSONObject) response.getParsedData();
                    if (jSONObject.has("items")) {
                        // page_size is optional, and without it only an empty items array ends
                        // paging. With page_size 20 and 13 items returned, endReached is set.
                        if (jSONObject.has("page_size")) {
                            i = jSONObject.getInt("page_size");
                        } else {
                            i = 0;
                        }
                        JSONArray jSONArray = jSONObject.getJSONArray("items");
                        if (jSONArray.length() == 0) {
                            endReached = true;
                        }
                        if (i > 0 && jSONArray.length() < i) {
                            endReached = true;
                        }
                        ArrayList arrayList = new ArrayList();
                        for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                            JSONObject jSONObject2 = jSONArray.getJSONObject(i2);
                            // room and message may be missing and default to empty. Any other
                            // missing field throws JSONException, which drops the whole page.
                            Contact messageItem = new Contact(jSONObject2.has("room") ? jSONObject2.getString("room") : "", jSONObject2.has("message") ? jSONObject2.getString("message") : "", jSONObject2.getString("is_send"), jSONObject2.getString("date_created"), jSONObject2.getString("account_id"), jSONObject2.getString("bop"), jSONObject2.getString("fullname"), jSONObject2.getString("fake_username"));
                            arrayList.add(messageItem);
                        }
                        adapter.setItems(arrayList);
                    }
                } catch (JSONException unused) {
                }
                // Also reached after a JSONException or a response without items, so loading is
                // always reset. With no rows, paging is stopped and, while the fragment is added,
                // the "no history" label is shown.
                if (adapter.getItemCount() == 0) {
                    paginator.unbind();
                    if (isAdded()) {
                        emptyView.setText(getString(R.string.label_no_history));
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
                loading = false;
            }

            @Override
            public void onError(ApiException apiException) {
                if (requestGeneration != generation) {
                    return;
                }
                String message = apiException.getMessage();
                // A failure stops paging until a reload builds a new paginator.
                paginator.unbind();
                loading = false;
                // The dialog and label are only touched while the fragment is added.
                if (isAdded()) {
                    ((MainActivity) requireActivity()).showError(message);
                    emptyView.setText(getString(R.string.title_network_error));
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
