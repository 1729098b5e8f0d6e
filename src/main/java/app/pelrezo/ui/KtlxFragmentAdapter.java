/*
 * Supplies AnswerReviewFragment pages to a ViewPager, one page per fragment. setFragments copies
 * the given fragments into its own list and notifies the pager. getItem hands back the held
 * instance instead of creating a new one.
 */
package app.pelrezo.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.pelrezo.fragment.AnswerReviewFragment;

import java.util.ArrayList;
import java.util.List;

public class KtlxFragmentAdapter extends FragmentPagerAdapter {

    List<AnswerReviewFragment> fragments = new ArrayList<>();

    public KtlxFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<AnswerReviewFragment> fragments){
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
