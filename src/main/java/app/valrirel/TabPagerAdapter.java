package app.valrirel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.g_2;
import androidx.fragment.app.k_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own copies of fragments and titles, so changes the caller makes afterwards to its
 * lists have no effect.
 */
public class TabPagerAdapter extends k_2 {

    private List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(g_2 fm) {
        super(fm);
    }


    /**
     * Both lists should be the same length. The fragment and title for a page are read at the same
     * position, and a shorter titles list throws.
     */
    public void setFragmentsAndTitles(List<Fragment> fragments, List<String> titles) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        this.titles.clear();
        this.titles.addAll(titles);
        // Called only after both lists are replaced, so the pager never sees one list updated
        // without the other.
        l();
    }

    @Override
    public Fragment v(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int e() {
        return fragments.size();
    }

    @Override
    public CharSequence g(int position) {
        return titles.get(position);
    }

    @Override
    public int f(Object object) {
        // -2: item position has changed, so pages are always recreated
        return -2;
    }
}
