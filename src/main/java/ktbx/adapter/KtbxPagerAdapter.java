/*
 * Backs a view pager with a list of KtbxDetailFragment pages and a parallel list of titles, both
 * replaced together through setFragmentsAndTitles. Because getItemPosition returns POSITION_NONE,
 * each data change makes the pager remove its current pages and rebuild them from the new lists.
 */
package ktbx.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import fragment.KtbxDetailFragment;

/**
 * 课堂表现页面适配器
 */
public class KtbxPagerAdapter extends FragmentStatePagerAdapter {

    private List<KtbxDetailFragment> fragments;
    private List<String> titles;

    public KtbxPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as no longer present, so notifyDataSetChanged rebuilds all pages
        // instead of keeping those already shown.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes titles by page position, so titles must have at least as many entries as
        // fragments.
        return titles.get(position);
    }

    /**
     * Clears both lists before adding, so the call replaces the pages. The page count comes from
     * newFragments alone.
     */
    public void setFragmentsAndTitles(List<KtbxDetailFragment> newFragments, List<String> newTitles) {
        fragments.clear();
        titles.clear();
        fragments.addAll(newFragments);
        titles.addAll(newTitles);
        notifyDataSetChanged();
    }
}
