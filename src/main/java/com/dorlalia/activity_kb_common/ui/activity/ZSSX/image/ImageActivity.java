/*
 * Displays a swipeable set of images, passed in as a single comma-separated string extra, starting
 * at the index given by the "Position" extra. onCreate reads the extras and sets up
 * ImagePagerAdapter with the type, an optional base URL from "fjlj" and a tap handler that acts
 * like Back. loadImages then turns each piece of the string into a map holding the URL and a fresh
 * ImageView, and hands that list to the pager.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.image;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 查看图片
 */
public class ImageActivity extends FragmentActivity {
  private ArrayList<String> urls;
  private Intent intent;
  private ArrayList<Map<String, Object>> items;
  private ImagePagerAdapter imagePagerAdapter;

  @Bind(R.id.viewPager)
  ViewPager mViewPager;
  @Bind(R.id.activity_image)
  RelativeLayout mActivityImage;
  private String type = "";
  private int position = 0;
  private String json = "";

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image);
    ButterKnife.bind(this);

    items = new ArrayList<Map<String, Object>>();
    intent = getIntent();
    urls = new ArrayList<>();
    type = intent.getStringExtra("type");
    // "Position" must be a decimal integer in string form; a missing or non-numeric value makes
    // parseInt throw a NumberFormatException.
    position = Integer.parseInt(intent.getStringExtra("Position"));
    json = intent.getStringExtra("json");
    imagePagerAdapter = new ImagePagerAdapter(this, type);
    if (intent != null)
      if (intent.hasExtra("fjlj")) {
        imagePagerAdapter.setBaseUrl(intent.getStringExtra("fjlj"));
      }
    imagePagerAdapter.setOnItemClickListener(new ImagePagerAdapter.ItemClickListener() {

      @Override
      public void onItemClick(int position) {
        onBackPressed();
      }
    });
    loadImages();
  }

  public void loadImages() {
    // Example: "a.jpg,b.jpg," splits into two URLs because String.split drops trailing empty
    // pieces; a null "json" extra throws here.
    String[] dataArr = json.split(",");
    urls.clear();
    for (int i = 0; i < dataArr.length; i++) {
      urls.add(dataArr[i]);
    }
    for (String url : urls) {
      Map<String, Object> map = new HashMap<String, Object>();
      map.put("url", url);
      map.put("view", new ImageView(this));
      items.add(map);
    }
    imagePagerAdapter.setItems(items);
    mViewPager.setAdapter(imagePagerAdapter);
    // Set after the adapter is attached so the index refers to real pages; ViewPager clamps an
    // out-of-range index to the first or last page.
    mViewPager.setCurrentItem(position);
  }
}
