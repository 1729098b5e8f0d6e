package app.ui.exam;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.g_2;
import androidx.fragment.app.k_2;

import java.util.ArrayList;
import java.util.List;

public class ExamPagerAdapter extends k_2 {

    private List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    public ExamPagerAdapter(g_2 fm) {
        super(fm);
    }

    /**
     * Fragments and titles pair by index, so both lists must match in length and order.
     */
    public void setContents(List<Fragment> fragments, List<String> titles) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        this.titles.clear();
        this.titles.addAll(titles);
        l();
    }

    @Override
    public int e() {
        return fragments.size();
    }

    @Override
    public int f(Object object) {
        // 返回POSITION_NONE（-2），表示当前的数据已经过期或者改变了
        return -2;
    }

    @Override
    public CharSequence g(int position) {
        // Throws when titles is shorter than fragments.
        return titles.get(position);
    }

    @Override
    public Fragment v(int position) {
        return fragments.get(position);
    }
}
