package app.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elveza.text.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import testsupport.StubServerRunner;

@RunWith(StubServerRunner.class)
public class PaginatorTest {
    private int rows;
    private int asks;
    private boolean loading;
    private boolean allLoaded;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return rows;
        }
    };

    private final Paginator.Callbacks callbacks = new Paginator.Callbacks() {
        @Override
        public void onLoadMore() {
            asks++;
            loading = true;
        }

        @Override
        public boolean isLoading() {
            return loading;
        }

        @Override
        public boolean hasLoadedAllItems() {
            return allLoaded;
        }
    };

    private void deliverPage() {
        rows += 20;
        adapter.notifyItemRangeInserted(rows - 20, 20);
        loading = false;
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void asksNearTheEndOnlyWhenIdleAndShowsTheLoadingRowMeanwhile() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        Paginator paginator = Paginator.with(list, callbacks).setLoadingTriggerThreshold(5).build();
        // Built on an empty list: asks at once, and the loading row is the only row.
        assertEquals(1, asks);
        assertEquals(1, list.getChildCount());
        assertEquals(list.getContext().getString(R.string.msg_loading), ((TextView) list.getChildAt(0).findViewById(R.id.loading_text)).getText().toString());

        // 20 rows of 100 px in a shorter list: far from the end, the row goes, no new ask.
        deliverPage();
        assertEquals(20, list.getChildCount());
        list.scrollBy(0, 500);
        assertEquals(1, asks);

        // At the end, but loading, then all loaded: no ask.
        loading = true;
        list.scrollBy(0, 2000);
        loading = false;
        allLoaded = true;
        list.scrollBy(0, -1);
        assertEquals(1, asks);

        // Within the threshold of the end and idle: asks, and the loading row follows the rows.
        allLoaded = false;
        list.scrollBy(0, -1);
        assertEquals(2, asks);
        assertEquals(21, list.getChildCount());

        // Unbound: the list has its own adapter and rows back, and nothing asks any more.
        paginator.unbind();
        assertSame(adapter, list.getAdapter());
        assertEquals(20, list.getChildCount());
        loading = false;
        list.scrollBy(0, -300);
        deliverPage();
        assertEquals(2, asks);
    }
}
