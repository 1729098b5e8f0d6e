/*
 * Pages through ImageViews taken from item maps under the "view" key and loads each picture with
 * Picasso. The source is chosen by sourceType: "file" reads the local path in "url", and "net"
 * joins baseUrl with "/source/zsdfj/" and "url". updateItems replaces the list and refreshes the
 * pager. Page clicks go to the listener with their position, so setListener, and setBaseUrl for
 * "net", must be called before pages are shown or clicked.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.image;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ViewPagerAdapter extends PagerAdapter {
    private Context context;
    List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    private PageClickListener listener;
    private String baseUrl;
    private String sourceType;

    public ViewPagerAdapter(Context context, String sourceType) {
        this.context = context;
        this.sourceType = sourceType;
    }

    public void setListener(PageClickListener listener) {
        this.listener = listener;
    }

    public void setBaseUrl(String url) {
        this.baseUrl = url;
    }

    /**
     * Entries are copied into the adapter's own list, so later additions to the caller's list are
     * not seen until this is called again.
     */
    public void updateItems(List<Map<String, Object>> lists) {
        if (!items.isEmpty()) {
            items.clear();
        }
        for (Map<String, Object> map : lists) {
            items.add(map);
        }
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {

        // The object is the ImageView returned by instantiateItem, which is what lets
        // isViewFromObject compare by identity.
        ImageView view = (ImageView) object;
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ((ViewPager) container).removeView(view);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(View container, final int position) {

        ImageView imageView = (ImageView) items.get(position).get("view");
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Any other sourceType adds the view without loading an image into it.
        if(sourceType.equals("file")){
            // NO_CACHE skips the memory cache, so a file rewritten at the same path shows its new
            // content.
            Picasso.get().load(new File(items.get(position).get("url").toString())).memoryPolicy(MemoryPolicy.NO_CACHE).into(imageView);
        }else if(sourceType.equals("net")){
            // For example, baseUrl B and url "a.jpg" load B/source/zsdfj/a.jpg.
            Picasso.get().load(baseUrl + "/source/zsdfj/" + items.get(position).get("url").toString()).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The position is captured when the page is built, so it reports that page's
                // index.
                listener.onItemClick(position);

            }
        });
        ((ViewPager) container).addView(imageView, 0);
        return items.get(position).get("view");
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }

    public interface PageClickListener {
        void onItemClick(int index);
    }

}
