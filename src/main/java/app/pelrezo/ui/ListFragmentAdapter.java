/*
 * Feeds ExerciseFragment pages to a ViewPager, one page per fragment in the order given.
 * setFragments replaces the held list with the given references and notifies the pager. getItem
 * returns the stored instance at that position rather than building one.
 */
package app.pelrezo.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.pelrezo.fragment.ExerciseFragment;

import java.util.ArrayList;
import java.util.List;

public class ListFragmentAdapter extends FragmentPagerAdapter {

    private List<ExerciseFragment> fragments = new ArrayList<>();

    public ListFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<ExerciseFragment> fragments){
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
