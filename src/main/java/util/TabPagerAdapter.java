package util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * setFragmentsAndTitles keeps its own copies of fragments and titles, so changes the caller makes
 * afterwards to its lists have no effect. The three-argument constructor instead reads the caller's
 * list and array, so titles changed in place show after notifyDataSetChanged.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public TabPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.titles = Arrays.asList(titles);
    }


    /**
     * Both lists should be the same length. The fragment and title for a page are read at the same
     * position, and a shorter titles list throws.
     */
    public void setFragmentsAndTitles(List<Fragment> fragments, List<String> titles) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        this.titles = new ArrayList<>(titles);
        // Called only after both lists are replaced, so the pager never sees one list updated
        // without the other.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // A page whose fragment is still in the list stays where it is (only titles changed);
        // one whose fragment was replaced is made again.
        int position = fragments.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }
}
