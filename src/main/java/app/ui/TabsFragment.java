/*
 * Shows two message tabs, inbox and sent, in a ViewPager2. TabLayoutMediator takes the tab titles
 * from tabTitles, and onResume sets the activity's toolbar title.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.elveza.text.MainActivity;
import com.elveza.text.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import messages.InboxFragment;
import messages.SentFragment;

public class TabsFragment extends Fragment {
    /**
     * Its length sets the page count, and index i gives the title of tab i.
     */
    private final int[] tabTitles = {R.string.title_inbox, R.string.title_sent};

    public TabsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_tab_layout, viewGroup, false);
        if (inflate == null) {
            return null;
        }
        ViewPager2 viewPager2 = (ViewPager2) inflate.findViewById(R.id.viewPager);
        TabLayout tabLayout = (TabLayout) inflate.findViewById(R.id.tabs);
        // The pager adapter is built on the activity, so its page fragments belong to the
        // activity's fragment manager and lifecycle, not to this fragment's.
        viewPager2.setAdapter(new TabsPagerAdapter(requireActivity()));
        new TabLayoutMediator(tabLayout, viewPager2, (tab, i) -> setTabTitle(tab, i)).attach();
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) requireActivity()).setToolbarTitle(getString(R.string.tab_message));
    }

    private class TabsPagerAdapter extends FragmentStateAdapter {
        public TabsPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int i) {
            // Position 1 gives SentFragment, and position 0 or any other position gives
            // InboxFragment.
            if (i != 0) {
                return i != 1 ? new InboxFragment() : new SentFragment();
            }
            return new InboxFragment();
        }

        @Override
        public int getItemCount() {
            return TabsFragment.this.tabTitles.length;
        }
    }

    private void setTabTitle(TabLayout.Tab tab, int i) {
        tab.setText(getString(this.tabTitles[i]));
    }
}
