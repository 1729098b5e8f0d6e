/*
 * Supplies a view pager with fragments and tab titles held in two parallel lists, which
 * setContents replaces together. getCount reads the fragment list, while getPageTitle indexes the
 * title list, so each list must have at least as many entries as the other is indexed by.
 */
package app.ui.exam;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExamPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    public ExamPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setContents(List<Fragment> fragments, List<String> titles) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        this.titles.clear();
        this.titles.addAll(titles);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Because every page reports itself as changed, all pages are rebuilt from the new lists after
     * setContents instead of reusing the old fragments.
     */
    @Override
    public int getItemPosition(Object object) {
        // 返回POSITION_NONE（-2），表示当前的数据已经过期或者改变了
        return -2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
