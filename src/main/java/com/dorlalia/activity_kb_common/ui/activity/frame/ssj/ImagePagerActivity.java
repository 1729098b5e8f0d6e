/*
 * Full-screen pager that shows the image URLs passed in the intent, one ImageDetailFragment per
 * URL. A text indicator shows the current position and the total. It reads image_index,
 * image_urls, showcover and showType from the intent. The last two are passed unchanged to every
 * fragment. The pager opens at image_index, and the indicator follows page changes.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame.ssj;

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
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.HackyViewPager;

import java.util.ArrayList;

import com.dorlalia.activity_kb_common.ui.activity.frame.ssj.ImageDetailFragment;

/**
 * 大图
 */
public class ImagePagerActivity extends FragmentActivity  {
    private HackyViewPager pager;
    private int pagerPosition; //当前第几张
    private TextView indicator; //指示 加载第几张图
    private String showCover,showType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the title bar cannot be
        // removed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //去标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //全屏模式

        setContentView(R.layout.image_detail_pager);

        //从上一页获取传递的信息
        pagerPosition = getIntent().getIntExtra("image_index", 0);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("image_urls");
        showCover = getIntent().getStringExtra("showcover");
        showType = getIntent().getStringExtra("showType"); //是 sale 还是buy
        //初始化PageView
        pager = (HackyViewPager) findViewById(R.id.pager);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
        pager.setAdapter(mAdapter);
        //显示当前第几张
        indicator = (TextView) findViewById(R.id.indicator);
        // This always shows 1 at first. For a non-zero image_index, the setCurrentItem call at the
        // end fires onPageSelected and corrects it.
        CharSequence text = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
        indicator.setText(text);
        //滑动更新 指示
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {}

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}

            @Override
            public void onPageSelected(int position) {
                CharSequence text = getString(R.string.viewpager_indicator, position + 1, pager.getAdapter().getCount());
                indicator.setText(text);
            }

        });
        // This runs after the listener is registered so the jump to the start position also
        // updates the indicator.
        pager.setCurrentItem(pagerPosition);
    }


    /**
     * Leaving out super means fragment and view state is not saved. A recreated activity rebuilds
     * everything from the intent.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {//不调用super，不保存状态。
    }


    //ViewPager 的 Fragment 适配器 PageView用到
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<String> imageUrls;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> imageUrls) {
            super(fm);
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            // A missing URL list is treated as empty, giving a pager with no pages.
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = imageUrls.get(position);
            // FragmentStatePagerAdapter may destroy pages that are off screen and call this again,
            // so every call builds a new fragment from the URL and the two flags.
            return ImageDetailFragment.newInstance(url,showCover,showType);
        }

    }

}
