/*
 * Serves a fixed array of fragments to a pager, one page per element, with the page count taken
 * from the array length.
 */
package app.province;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

	private Fragment[] fragments;

	//绑定资源
	public FragmentListPagerAdapter(FragmentManager fm, Fragment[] fragments) {
		super(fm);

		this.fragments = fragments;
	}

	//绑定内容
	@Override
	public Fragment getItem(int position) {
		// While position stays below getCount the modulo leaves it unchanged; the array must be
		// non-empty, since a zero length makes the modulo throw.
		return fragments[position % fragments.length];
	}

	// 页面的数量
	@Override
	public int getCount() {
		return fragments.length;
	}

}
