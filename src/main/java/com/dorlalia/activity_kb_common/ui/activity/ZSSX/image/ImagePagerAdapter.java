/*
 * Shows a swipeable set of images, one ImageView per item map, with each map holding its prebuilt
 * view under "view" and an image location under "url". The sourceType given at construction fixes
 * how every page loads its picture with Picasso: from a local file path, from a signed server
 * request built from the relative path, or straight from a web URL. setItems replaces the list and
 * refreshes the pager. setBaseUrl should be called before "net" pages are created, and a click
 * listener must be registered before a page is tapped, because taps call it directly.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.request.sign.RequestSigner;
import config.Logger;
import config.AppConfig;

public class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    private Context context;
    /**
     * Each map must hold an ImageView under "view" and a value under "url" whose toString() gives
     * the path or address.
     */
    List<Map<String, Object>> items = new ArrayList<>();
    private ItemClickListener listener;
    private String sourceType;
    private String baseUrl;

    public ImagePagerAdapter(Context context,String sourceType) {
        this.context = context;
        this.sourceType = sourceType;
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        // The stored view for this position is removed rather than the passed object, which is the
        // same instance that instantiateItem returned.
        ImageView iv = (ImageView) items.get(position).get("view");
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ((ViewPager) view).removeView(iv);
    }

    @Override
    public Object instantiateItem(View view, final int position) {
        ImageView iv = (ImageView) items.get(position).get("view");
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A sourceType matching none of the three branches still adds and returns the view, just
        // with no image loaded.
        if (sourceType.equals("file")){
            // NO_CACHE makes Picasso skip its memory cache, so a local file is read from disk
            // again on every load.
            Picasso.get().load(new File(items.get(position).get("url").toString())).memoryPolicy(MemoryPolicy.NO_CACHE).into(iv);
        }else if (sourceType.equals("net")){
            // The relative server path becomes the "fjurl" parameter; the request host itself
            // comes from the current user's serviceUrl, not from baseUrl.
            Picasso.get().load(buildImageUrl(baseUrl+"/source/zsdfj/"+items.get(position).get("url").toString())).into(iv);
        }else if (sourceType.equals("web")){
            Picasso.get().load(items.get(position).get("url").toString()).into(iv);
        }
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        ((ViewPager) view).addView(iv, 0);
        return items.get(position).get("view");
    }

    public void setItems(List<Map<String, Object>> maps) {
        // Entries are copied into the adapter's own list, so later changes to the caller's list
        // don't affect the pager, though the maps themselves are shared.
        if (!items.isEmpty()) {
            items.clear();
        }
        for (Map<String, Object> map : maps) {
            items.add(map);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public void setBaseUrl(String serviceUrl){
        this.baseUrl = serviceUrl;
    }


    // Builds the signed "getImage" request URL for the given attachment path.
    private String buildImageUrl(String url){
        String baseAddress = "";
        baseAddress = AppConfig.currentUser.serviceUrl+ "/wap/" + "wapController.jsp";
        Map<String, String> params = new HashMap<>();
        Map<String, String> ps = new HashMap<>();
        String cmdUrl = "";
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "sx_apply");
        params.put("step", "");
        params.put("type", "getImage");
        params.put("fjurl", url);
        StringBuilder combinedRequestData = new StringBuilder();
        // The signed map returned here, not params, supplies the query; params is only logged.
        ps = RequestSigner.signRequestParams(params,true, context);
        Logger.d("url="+baseAddress);
        Logger.d(params.toString());
        combinedRequestData.append(baseAddress).append("?");

        if (ps != null) {
            for (Map.Entry<String, String> entry : ps.entrySet()) {
                // Every pair gets a leading "&" in HashMap iteration order, giving for example
                // "...wapController.jsp?&type=getImage&...". If signing returns null, only the
                // base address and "?" remain.
                combinedRequestData.append("&").append(entry.getKey()).append("=").append(entry.getValue());
            }
        }
        cmdUrl = combinedRequestData.toString();
        return cmdUrl;
    }

}
