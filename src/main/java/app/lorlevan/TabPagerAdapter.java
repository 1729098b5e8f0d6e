/*
 * Gives a ViewPager a list of JkapFragment pages with their titles. setData replaces both lists,
 * and setTitles replaces only the titles. getItemPosition returns POSITION_NONE for every page, so
 * each notifyDataSetChanged makes the pager destroy and recreate its pages rather than keep the
 * existing ones.
 */
package app.lorlevan;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.dramebex.JkapFragment;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Typed as Fragment, yet setData fills it only with JkapFragment instances.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<JkapFragment> data, List<String> titles){
        this.fragments.clear();
        this.fragments.addAll(data);
        this.titles.clear();
        this.titles.addAll(titles);
        notifyDataSetChanged();
    }
    public void setTitles(List<String> data){
        titles.clear();
        titles.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {// 这个方法用来告诉ViewPager数据是否已经改变。
        // Reporting every page as gone is what makes a setData or setTitles call redraw all pages
        // and titles.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read by the same index as fragments, so the titles list needs at least as
        // many entries as pages, or this throws IndexOutOfBoundsException.
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
