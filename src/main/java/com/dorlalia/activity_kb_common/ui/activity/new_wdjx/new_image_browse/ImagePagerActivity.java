/*
 * Full-screen image browser that reads a list of image URLs and a start index from the launching
 * intent, then pages through them with one ImageDetailFragment per URL. A text indicator shows the
 * current one-based position against the page count. It is set once for the first page and
 * rewritten on each page selection. The listener is registered before setCurrentItem, so jumping
 * to a nonzero start index also refreshes the indicator.
 */
package com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_image_browse;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;

import com.dorlalia.activity_kb_common.ui.activity.frame.ssj.ImageDetailFragment;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.HackyViewPager;

public class ImagePagerActivity extends FragmentActivity {

	private int imageIndex;
	private TextView indicator;
	private HackyViewPager pager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.image_detail_pager);
		
		// Defaults to 0, the first image, when the extra is absent.
		imageIndex = getIntent().getIntExtra("image_index", 0);

		// May be null; getCount then reports 0 pages and the indicator still shows position 1.
		ArrayList<String> imageUrls = getIntent().getStringArrayListExtra("image_urls");

		pager = (HackyViewPager) findViewById(R.id.pager);
		ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
		pager.setAdapter(mAdapter);
		indicator = (TextView) findViewById(R.id.indicator);

		CharSequence text = getString(R.string.viewpager_indicator, 1, pager.getAdapter()
				.getCount());
		indicator.setText(text);
		// 更新下标
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {
				// arg0 is zero-based, so selecting the third of five pages formats the indicator
				// with 3 and 5.
				CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1, pager.getAdapter()
						.getCount());
				indicator.setText(text);

			}

		});

		pager.setCurrentItem(imageIndex);
	}

	/**
	 * The body does not call super, so nothing is written to the bundle.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public ArrayList<String> imageUrls;

		public ImagePagerAdapter(FragmentManager fm, ArrayList<String> imageUrls) {
			super(fm);
			this.imageUrls = imageUrls;
		}

		@Override
		public int getCount() {
			return imageUrls == null ? 0 : imageUrls.size();
		}

		@Override
		public Fragment getItem(int position) {
			// The pager asks only for positions below getCount, so here imageUrls is non-null and
			// the index is in range.
			return ImageDetailFragment.newInstance(imageUrls.get(position), "", "");
		}

	}
}
