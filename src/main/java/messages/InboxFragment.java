/*
 * Shows the account's received messages in a RecyclerView, loaded one page at a time. onCreateView
 * builds the views and an empty adapter. onResume then reads the "refresh_inbox" preference
 * through resetPaginator, which clears all paging state when asked and builds a paginator if none
 * exists. The paginator calls onLoadMore, which calls loadPage; that requests the next page and
 * appends the parsed messages to the adapter. A swipe waits one second and then resets with
 * clearing. The fields loading, page, totalPages and generation are shared between the lifecycle
 * methods and the API callbacks, and all of them run on the main thread.
 */
package messages;

import app.adapter.MessageAdapter;

import app.api.ApiCallback;
import app.api.ApiException;

import app.model.Message;
import app.paging.LoadingItemCreator;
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
import com.elveza.text.model.json.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paged list of the account's received messages. isLoading(), hasLoadedAllItems() and
 * onLoadMore() are the callbacks that paginator uses to drive loading.
 */
public class InboxFragment extends Fragment implements Paginator.Callbacks {
   private MessageAdapter adapter;
   private Paginator paginator;
   private boolean loading = false;
   private int page = 0;
   private int totalPages = 0;
   // Raised by each reset, so a reply to a request sent before it is dropped.
   private int generation = 0;
   private User user;
   private RecyclerView recyclerView;
   private TextView emptyView;
   private TargetedSwipeRefreshLayout swipeRefresh;

   @Override
   public boolean isLoading() {
      return this.loading;
   }

   @Override
   public boolean hasLoadedAllItems() {
      // totalPages stays 0 until a response carries a positive total and page_size, so this
      // returns false until then. Example: total 45 and page_size 20 give 3 pages, and this turns
      // true once page reaches 3.
      return this.totalPages > 0 && this.page >= this.totalPages;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_inbox, container, false);
      this.user = MyApplication.getInstance().user;
      this.emptyView = view.findViewById(R.id.empty_text);
      this.swipeRefresh = view.findViewById(R.id.swipe_refresh);
      // A pull of 350 pixels starts a refresh, and the spinner ends its travel at the same offset.
      this.swipeRefresh.setDistanceToTriggerSync(350);
      this.swipeRefresh.setProgressViewOffset(false, 0, 350);
      this.swipeRefresh.setOnRefreshListener(() -> {
         this.scheduleRefresh();
      });
      this.recyclerView = view.findViewById(R.id.recycler_view);
      this.recyclerView.setMotionEventSplittingEnabled(false);
      // An old paginator is still bound to the previous view's RecyclerView. Dropping it here lets
      // onResume build a new one on the new RecyclerView.
      if (this.paginator != null) {
         this.paginator.unbind();
         this.paginator = null;
      }

      // A new adapter starts empty for every created view, so messages from an earlier view are
      // not kept.
      this.adapter = new MessageAdapter(new ArrayList());
      LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.getInstance(), RecyclerView.VERTICAL, false);
      layoutManager.setReverseLayout(false);
      this.recyclerView.setLayoutManager(layoutManager);
      this.recyclerView.setAdapter(this.adapter);
      return view;
   }

   @Override
   public void onResume() {
      super.onResume();
      this.restoreRefreshState();
   }

   private void restoreRefreshState() {
      String shouldRefresh = PayloadCodec.readPreference("refresh_inbox");
      // A missing or empty preference counts as false, and Boolean.parseBoolean accepts only
      // "true" in any case. On false an existing paginator and its loaded items are kept, so a
      // plain resume does not reload.
      this.resetPaginator(!TextUtils.isEmpty(shouldRefresh) ? Boolean.parseBoolean(shouldRefresh) : false);
   }

   private static int loadingItemSpanSize() {
      return 1;
   }

   private void finishRefresh() {
      // Clears and rebuilds paging, then stops the swipe spinner. The pages are reloaded through
      // the new paginator.
      this.resetPaginator(true);
      this.swipeRefresh.setRefreshing(false);
   }

   private void scheduleRefresh() {
      // The delay is posted to the main looper, so the reset runs on the UI thread. Each swipe
      // posts its own delayed reset.
      Handler handler = new Handler(Looper.getMainLooper());
      handler.postDelayed(() -> {
         this.finishRefresh();
      }, 1000L);
   }

   @Override
   public void onLoadMore() {
      // A pending request blocks this, so repeated paginator calls while a page is loading start
      // no second request.
      if (!this.loading) {
         this.loadPage();
      }

   }

   private void loadPage() {
      // Set before the request so onLoadMore() will not start a second load while this one is
      // pending.
      this.loading = true;
      this.emptyView.setVisibility(View.GONE);
      // page is raised before the request, so the first call after a reset asks for page 1.
      ++this.page;
      final int requestGeneration = this.generation;
      // Inbox: messages sent to the current account.
      MyApplication.getInstance().api.getMessages(this.page, "", this.user.getAccountId(), new ApiCallback() {
         @Override
         public void onSuccess(Response response) {
            if (requestGeneration != InboxFragment.this.generation) {
               return;
            }
            try {
               JSONObject parsedData = (JSONObject)response.getParsedData();
               int results = parsedData.has("total") ? parsedData.getInt("total") : 0;
               // The page count is worked out only once per reset, from the first response that
               // has both values. Later responses do not change it.
               if (InboxFragment.this.totalPages == 0) {
                  int pageSize = parsedData.has("page_size") ? parsedData.getInt("page_size") : 0;
                  if (results > 0 && pageSize > 0) {
                     InboxFragment.this.totalPages = (int)Math.ceil((double)results / (double)pageSize);
                  }
               }

               if (parsedData.has("items")) {
                  JSONArray data = parsedData.getJSONArray("items");
                  List<Message> messages = new ArrayList();

                  for(int i = 0; i < data.length(); ++i) {
                     JSONObject entry = data.getJSONObject(i);
                     // id, the sender and recipient fields, is_send and date_created must be
                     // present, or getString throws. room, subject and message default to "". A
                     // throw skips the rest of the loop, so addItems is never reached and no
                     // message from that page is added. Every message gets the overall total.
                     Message obj = new Message(entry.getString("id"), entry.getString("from_account_id"), entry.getString("from_bop"), entry.getString("from_fullname"), entry.getString("from_fake_username"), entry.getString("to_account_id"), entry.getString("to_bop"), entry.getString("to_fullname"), entry.getString("to_fake_username"), entry.has("room") ? entry.getString("room") : "", entry.has("subject") ? entry.getString("subject") : "", entry.has("message") ? entry.getString("message") : "", entry.getString("is_send"), entry.getString("date_created"), results);
                     messages.add(obj);
                  }

                  InboxFragment.this.adapter.addItems(messages);
               }
            } catch (JSONException e) {
            }

            // Also reached after a parse failure. An empty list shows the empty-state text while
            // the fragment is added.
            if (InboxFragment.this.adapter.getItemCount() == 0) {
               // Unbinding stops any further load callbacks for an empty list. A swipe or a reset
               // with clearing builds a new paginator.
               InboxFragment.this.paginator.unbind();
               // getString needs the fragment to be attached, so the text is set only while it is
               // added.
               if (InboxFragment.this.isAdded()) {
                  InboxFragment.this.emptyView.setText(InboxFragment.this.getString(R.string.label_no_messages));
                  InboxFragment.this.emptyView.setVisibility(View.VISIBLE);
               }
            }

            InboxFragment.this.loading = false;
         }

         @Override
         public void onError(ApiException e) {
            if (requestGeneration != InboxFragment.this.generation) {
               return;
            }
            String message = e.getMessage();
            // After an error the paginator is unbound, so no further pages load until a reset with
            // clearing builds a new one.
            InboxFragment.this.paginator.unbind();
            InboxFragment.this.loading = false;
            // requireActivity throws when the fragment is detached, so the error is shown only
            // while it is attached.
            if (InboxFragment.this.isAdded()) {
               ((MainActivity)InboxFragment.this.requireActivity()).showError(message);
            }

         }
      });
   }

   private void resetPaginator(boolean shouldRefresh) {
      // Clearing also raises generation, so the callbacks of any request still in flight return
      // without touching the fresh list or flags.
      if (shouldRefresh) {
         if (this.paginator != null) {
            this.paginator.unbind();
            this.paginator = null;
         }

         this.loading = false;
         this.adapter.clear();
         this.page = 0;
         this.totalPages = 0;
         ++this.generation;
      }

      // Without clearing this only creates a paginator when none exists, for example on the first
      // resume after onCreateView. The fragment itself is passed as the Callbacks.
      if (this.paginator == null) {
         // The loading row spans a single column.
         this.paginator = Paginator.with(this.recyclerView, this).setLoadingTriggerThreshold(5).addLoadingListItem(true).setLoadingListItemCreator(new InboxAdapter()).setLoadingListItemSpanSizeLookup(() -> {
            return loadingItemSpanSize();
         }).build();
      }
   }

   /**
    * Creates and binds the loading row that the paginator adds to the list.
    */
   private class InboxAdapter implements LoadingItemCreator {
      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         InboxViewHolder vh = (InboxViewHolder)holder;
         // Every loading row shows the same msg_loading text, whatever its position.
         vh.label.setText(InboxFragment.this.getString(R.string.msg_loading));
      }

      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         LayoutInflater inflater = LayoutInflater.from(parent.getContext());
         View view = inflater.inflate(R.layout.item_loading, parent, false);
         return new InboxViewHolder(view);
      }
   }

   /**
    * Keeps the loading row's text view, so binding does not look it up each time.
    */
   static class InboxViewHolder extends RecyclerView.ViewHolder {
      TextView label;

      public InboxViewHolder(View itemView) {
         super(itemView);
         this.label = itemView.findViewById(R.id.loading_text);
      }
   }
}
