/*
 * Shows the user's blocked contacts as an endlessly scrolling list and lets each one be unblocked.
 * A Paginator bound to the RecyclerView calls onLoadMore through its Callbacks interface; that
 * requests the next page with getContacts and passes the parsed Contact rows to the adapter, while
 * isLoading and hasLoadedAllItems report the paging state back. A swipe refresh forces reloadList,
 * which clears the rows, rebuilds the Paginator and raises the generation so that older replies
 * are ignored. Unblocking goes through a bottom sheet, then a confirmation dialog, then removal of
 * the row before saveUnblockedUser is sent.
 */
package com.elveza.text.ui.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BlockedContactAdapter;
import app.api.ApiCallback;
import app.api.ApiException;
import app.bottomsheet.BottomSheetFactory;
import dialog.StyledDialog;
import app.adapter.ProgressFooter;
import app.bottomsheet.BottomSheetItem;
import app.model.Contact;
import app.paging.Paginator;
import app.ui.BaseActivity;
import app.util.PayloadCodec;

import com.elveza.text.MyApplication;
import com.elveza.text.R;
import com.elveza.text.helpers.TargetedSwipeRefreshLayout;
import com.elveza.text.model.json.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paged list of blocked contacts. endReached is true once the last page has arrived, and Paginator
 * reads it through hasLoadedAllItems.
 */
public class BlockedContactsActivity extends BaseActivity implements Paginator.Callbacks {
    /**
     * Starts empty. A forced reload clears it, and setItems receives each successfully parsed
     * page.
     */
    public BlockedContactAdapter adapter;
    public TextView emptyView;
    public Paginator loader;
    /**
     * Set at the start of loadNextPage and cleared when its reply is handled; onLoadMore returns
     * early while it is set, so at most one page request is sent at a time.
     */
    public boolean loading = false;
    public boolean endReached = false;
    /**
     * Last page number requested; 0 means none yet, so the first request asks for page 1.
     */
    public int page = 0;
    // Raised by each forced reload, so a reply to a request sent before it is dropped.
    private int generation = 0;
    public RecyclerView recyclerView;

    /**
     * Id given to the single bottom-sheet item and compared in onUnblockResult to recognise that
     * item.
     */
    private final int unblockCode = 70003;

    private TargetedSwipeRefreshLayout refreshLayout;
    /**
     * Shared builder whose buttons are cleared and re-added for each contact, so the handlers
     * capture that contact and row.
     */
    private StyledDialog.Builder confirmDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked_contacts);

        // confirmation dialog for unblocking
        confirmDialog = new StyledDialog.Builder(BlockedContactsActivity.this)
                .setStyle(StyledDialog.Style.ALERT)
                .setTitleStyle(PayloadCodec.resolveAttribute(R.attr.dialog_title_prompt_appearance, baseContext))
                .setStyle(PayloadCodec.resolveAttribute(R.attr.alert_dialog, baseContext));

        emptyView = findViewById(R.id.blocked_post_text_no_data);

        refreshLayout = findViewById(R.id.swiperefresh);
        refreshLayout.setDistanceToTriggerSync(350);
        refreshLayout.setProgressViewOffset(false, 0, 350);
        refreshLayout.setOnRefreshListener(this::onRefreshRequested);

        recyclerView = findViewById(R.id.recycler_view_blocked_posts);
        // Turning off motion event splitting stops one multi-touch gesture from being divided
        // among several rows.
        recyclerView.setMotionEventSplittingEnabled(false);
        recyclerView.setItemViewCacheSize(10);

        if (loader != null) {
            loader.unbind();
            loader = null;
        }

        adapter = new BlockedContactAdapter(new ArrayList<>());
        // PREVENT_WHEN_EMPTY holds back scroll-state restoration until rows exist, since the rows
        // arrive asynchronously.
        adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mLayoutManager.setReverseLayout(false);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void onRefreshRequested() {
        // Waits one second on the main looper before the forced reload runs.
        new Handler(Looper.getMainLooper()).postDelayed(() -> onRefreshFinished(), 1000);
    }

    private void onRefreshFinished() {
        reloadList(true);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Not forced, so it only builds a Paginator when none exists, and the rows already shown
        // are kept when the screen returns.
        reloadOnResume();
    }

    private void reloadOnResume() {
        reloadList(false);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /**
     * With force, the old Paginator is unbound and all paging state is reset before a new one is
     * built; without force, only a missing Paginator is created.
     */
    public void reloadList(boolean force) {
        // force reloading
        if (force) {
            if (this.loader != null) {
                this.loader.unbind();
                this.loader = null;
            }

            // Clearing loading lets the new Paginator start a request at once, even while an older
            // one is still out; that older reply is then dropped by the generation check.
            this.loading = false;
            this.endReached = false;

            this.adapter.clear();
            this.page = 0;
            this.generation++;
        }

        // set-up
        if (this.loader == null) {
            // Built with this activity as Callbacks, so its load decisions come from isLoading,
            // hasLoadedAllItems and onLoadMore.
            this.loader =
                    Paginator
                    .with(recyclerView, this)
                    .setLoadingTriggerThreshold(5)
                    .addLoadingListItem(true)
                    .setLoadingListItemCreator(new ProgressFooter())
                    .setLoadingListItemSpanSizeLookup(() -> loadingItemSpanSize())
                    .build();
        }
    }

    @Override
    public void onLoadMore() {
        if (loading) {
            return;
        }

        loadNextPage();
    }

    @Override
    public boolean hasLoadedAllItems() {
        return endReached;
    }

    private static int loadingItemSpanSize() {
        return 1;
    }

    /**
     * Marks loading, hides the empty view, advances page and records the generation before
     * sending, so the reply can be matched to the state it was sent under.
     */
    private void loadNextPage() {
        loading = true;
        emptyView.setVisibility(View.GONE);

        int currentPage = this.page;

        this.page = currentPage + 1;
        final int requestGeneration = this.generation;

        MyApplication.getInstance()
                .api
                .getContacts(this.page, true, new ApiCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        if (requestGeneration != generation) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = (JSONObject) response.getParsedData();

                            // A reply without an items array adds nothing and does not mark the
                            // end.
                            if (jsonObject.has("items")) {
                                // A missing page_size counts as 0, which turns off the short-page
                                // test below.
                                int length = jsonObject.has("page_size") ? jsonObject.getInt("page_size") : 0;

                                JSONArray jsonArray = jsonObject.getJSONArray("items");

                                // imply no more data
                                if (jsonArray.length() == 0
                                    || length > 0 && jsonArray.length() < length) {
                                    BlockedContactsActivity.this.endReached = true;
                                }

                                // iterate
                                List<Contact> list = new ArrayList<>();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject datum = jsonArray.getJSONObject(i);

                                    // room and message default to empty strings, but the other six
                                    // keys use getString, which throws when one is missing; the
                                    // catch then skips setItems, so no row from that page reaches
                                    // the adapter.
                                    list.add(new Contact(
                                            datum.has("room") ? datum.getString("room") : "",
                                            datum.has("message") ? datum.getString("message") : "",
                                            datum.getString("is_send"),
                                            datum.getString("date_created"),
                                            datum.getString("account_id"),
                                            datum.getString("bop"),
                                            datum.getString("fullname"),
                                            datum.getString("fake_username")));
                                }

                                BlockedContactsActivity.this.adapter.setItems(list);
                            }
                        } catch (JSONException ignored) {
                        }

                        // check if non data
                        if (adapter.getItemCount() == 0) {
                            loader.unbind();
                            emptyView.setText(getString(R.string.error_nothing_found));
                            emptyView.setVisibility(View.VISIBLE);
                        }

                        // Cleared only after endReached and the rows have been updated.
                        loading = false;
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (requestGeneration != generation) {
                            return;
                        }
                        // Any failure unbinds the Paginator and shows the nothing-found text,
                        // whatever rows are already on screen.
                        loader.unbind();
                        loading = false;
                        emptyView.setText(getString(R.string.error_nothing_found));
                        emptyView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * The chosen sheet item goes to onUnblockResult together with the contact, its row position
     * and the adapter.
     */
    public void confirmUnblock(Contact post, int position, BlockedContactAdapter adapter) {
        BottomSheetFactory.showSimpleBottomSheet(this, buildUnblockItems(post), selectedItem -> onUnblockResult(post, position, adapter, (BottomSheetItem) selectedItem));
    }

    /**
     * Any item id other than unblockCode does nothing.
     */
    private void onUnblockResult(Contact post, int position, BlockedContactAdapter adapter, BottomSheetItem selectedItem) {
        int tagId = (int) selectedItem.getId();

        if (tagId == unblockCode) {
            // Clearing first keeps buttons added for an earlier contact, which captured another
            // row, off this dialog.
            confirmDialog.clearButtons();

            confirmDialog.addButton(getString(R.string.cta_unblock_post_confirm), -1, -1, StyledDialog.ButtonType.POSITIVE, StyledDialog.ButtonAlignment.JUSTIFIED, (dialog, which) -> BlockedContactsActivity.this.onUnblockConfirmed(post, position, adapter, dialog, which))
                    .addButton(getString(R.string.cancel), -1, -1, StyledDialog.ButtonType.NEGATIVE, StyledDialog.ButtonAlignment.JUSTIFIED, (dialog, which) -> onUnblockCancelled(dialog, which));

            confirmDialog.setTitle(getString(R.string.title_unblock, post.getFullName())).setMessage(getString(R.string.msg_unblock_post_confirm)).show();
        }
    }

    /**
     * Dismisses the dialog, null-checked, before starting the unblock.
     */
    private void onUnblockConfirmed(Contact post, int position, BlockedContactAdapter adapter, DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }

        unblockContact(post, position, adapter);
    }

    private static void onUnblockCancelled(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * One-item list for the bottom sheet, titled with the contact's full name.
     */
    private List buildUnblockItems(Contact post) {
        List items = new ArrayList<>();

        items.add(new BottomSheetItem()
                .setId(unblockCode)
                .setTitle(getString(R.string.label_unblock_dialog_title, post.getFullName()))
                .setIcon(R.drawable.ic_baseline_block_24));

        return items;
    }

    private void unblockContact(Contact post, int position, BlockedContactAdapter adapter) {
        // The row is removed before the request is sent. A server failure puts it back and
        // shows the error.
        adapter.removeItem(position);

        // send to server
        MyApplication.getInstance()
                .api
                .saveUnblockedUser(post.getAccountId(), new ApiCallback() {
                    @Override
                    public void onSuccess(Response response) {
                    }

                    @Override
                    public void onError(ApiException e) {
                        adapter.restoreRow(position, post);
                        // The exception's message is shown in a long toast after the row is
                        // restored.
                        Toast.makeText(BlockedContactsActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }
}
