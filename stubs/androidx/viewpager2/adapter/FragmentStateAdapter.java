package androidx.viewpager2.adapter;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

/**
 * Stand-in for AndroidX ViewPager2's FragmentStateAdapter: page fragments are made lazily by
 * createFragment and live in the activity's fragment manager, added into the pager's own view
 * (its id), with only the current page shown.
 */
public abstract class FragmentStateAdapter {
    private final FragmentActivity fragmentActivity;
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public FragmentStateAdapter(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    public abstract Fragment createFragment(int position);

    public abstract int getItemCount();

    /**
     * The pager's hook (the real adapter works through RecyclerView holders): shows the page at
     * position in the container with that id, making its fragment on first use, and hides the
     * other pages.
     */
    public void showPage(int containerViewId, int position) {
        FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.keyAt(i) != position) {
                transaction.hide(fragments.valueAt(i));
            }
        }
        Fragment current = fragments.get(position);
        if (current == null) {
            current = createFragment(position);
            fragments.put(position, current);
            transaction.add(containerViewId, current, "f" + position);
        } else {
            transaction.show(current);
        }
        transaction.commit();
    }
}
