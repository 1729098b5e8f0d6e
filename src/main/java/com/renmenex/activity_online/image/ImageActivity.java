/*
 * Shows a swipeable full-screen image gallery: onCreate reads the image type, start page and
 * comma-separated URL list from the launching intent. loadImages then turns each URL into a map
 * holding the URL and a new ImageView, hands the list to ImagePagerAdapter and opens the pager at
 * the start page. Tapping any page leaves the screen as if back were pressed.
 */
package com.renmenex.activity_online.image;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.image.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageActivity extends FragmentActivity  {

    ViewPager viewPager;
    RelativeLayout rootLayout;
    private ImagePagerAdapter adapter;
    private String imageType = "";
    private Intent intent;
    private ArrayList<String> imageUrls;
    private int startPosition = 0;
    private ArrayList<Map<String,Object>> imageItems;
    private String jsonData = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        imageItems = new ArrayList<Map<String,Object>>();
        intent = getIntent();
        imageUrls = new ArrayList<>();
        viewPager = findViewById(R.id.viewPager);
        rootLayout = findViewById(R.id.activity_image);

        imageType = intent.getStringExtra("type");
        // The Position extra must be a decimal string; if it is missing or not a number, parseInt
        // throws and onCreate fails.
        startPosition = Integer.parseInt(intent.getStringExtra("Position"));
        jsonData = intent.getStringExtra("json");

        adapter = new ImagePagerAdapter(this,imageType);
        // The fjlj extra is optional, and the adapter receives a base URL only when it is present.
        if (intent != null && intent.hasExtra("fjlj")) {
            adapter.setBaseUrl(intent.getStringExtra("fjlj"));
        }

        adapter.setOnItemClickListener(new ImagePagerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onBackPressed();
            }
        });
        loadImages();

    }


    public void loadImages() {
        // the image URLs arrive as one comma-separated string
        String[] imgJson = jsonData.split(",");

        imageUrls.clear();

        for (int i = 0; i < imgJson.length; i++) {
            imageUrls.add(imgJson[i]);
        }

        // Example: "a.jpg,b.jpg" yields two pages, while an empty string still yields one page
        // with an empty URL, because split returns a single empty element.
        for (String url : imageUrls) {
            Map<String,Object> item = new HashMap<String, Object>();
            item.put("url", url);

            item.put("view",new ImageView(this));
            imageItems.add(item);
        }

        adapter.setItems(imageItems);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(startPosition);
    }
}
