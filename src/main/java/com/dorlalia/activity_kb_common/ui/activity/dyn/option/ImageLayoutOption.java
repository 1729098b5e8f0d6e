/*
 * Builds a strip of square thumbnails from a list of thumbnail URLs, loading each through Picasso
 * with stub and error drawables, and opens ImagePagerActivity over the full-size URL list when a
 * thumbnail is tapped. All views are built once, in the three-argument constructor. The tapped
 * thumbnail's index becomes the pager's starting index, so index i in both lists should refer to
 * the same picture.
 */
package com.dorlalia.activity_kb_common.ui.activity.dyn.option;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.frame.ssj.ImagePagerActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import config.DensityUtil;

public class ImageLayoutOption  extends LinearLayout {
    private TextView textLabel;
    private LinearLayout imageLayout;
    private Context context;
    /**
     * Full-size URLs handed to the pager whole; only the index chosen from small_imgurls selects
     * which one is shown first.
     */
    private ArrayList<String> imgurls=new ArrayList<String>();//大图
    private ArrayList<String> small_imgurls=new ArrayList<String>();//缩略图

    public ImageLayoutOption(Context context, ArrayList<String> imgurls, ArrayList<String> small_imgurls) {
        super(context);
        this.context = context;
        this.imgurls=imgurls;
        this.small_imgurls=small_imgurls;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.image_option_layout, this, true);
        textLabel = layout.findViewById(R.id.text_laber);
        imageLayout = layout.findViewById(R.id.image_layout);
        imageLayout.removeAllViews();
        LinearLayout.LayoutParams layoutParams;
        // The cast means this constructor needs an Activity as its context; any other Context
        // throws ClassCastException here.
        int displayWidth=((Activity)this.context).getWindowManager().getDefaultDisplay().getWidth();
        // Takes 50dp off the screen width, divides by 3.2, then subtracts the 8dp right margin;
        // e.g. if the display is 1080px, dpToPx(50) is 150 and dpToPx(8) is 24, then 930/3.2 - 24
        // = 266.6, truncated to 266.
        int imgWidth=(int)((displayWidth-DensityUtil.dpToPx(50))/3.2-DensityUtil.dpToPx(8));
        int imgheight=DensityUtil.dpToPx(108);
        // A null thumbnail list leaves the strip empty; each thumbnail is square, with imgWidth
        // used for both sides.
        if(small_imgurls!=null){
            for(int i=0;i<small_imgurls.size();i++) {
                // The loop index is copied into a final local so each click listener keeps its own
                // iteration's index.
                final int position = i;
                ImageView img_pic = new ImageView(context);
                img_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                layoutParams = new LayoutParams(imgWidth,imgWidth);
                layoutParams.setMargins(0, 0, DensityUtil.dpToPx(8), 0);
                layoutParams.gravity = Gravity.CENTER;
                img_pic.setLayoutParams(layoutParams);
                // RGB_565 stores two bytes per pixel instead of four, halving thumbnail memory but
                // dropping transparency.
                Picasso.get().load(small_imgurls.get(i)).placeholder(R.drawable.icon_stub).error(R.drawable.icon_error).config(Bitmap.Config.RGB_565).into(img_pic);
                img_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener reads the small_imgurls and imgurls fields when the click
                        // happens, so lists set later through the setters are the ones used.
                        openImagePager(position,small_imgurls.get(position), imgurls);
                    }
                });
                imageLayout.addView(img_pic);
            }
        }
    }

    /**
     * Puts the full list under image_urls and the start index under image_index; it is protected
     * so a subclass can override how the pager is opened.
     */
    protected void openImagePager(int position, String imgurl, List<String> image_urls) {
        Intent intent=new Intent(context,ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) image_urls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }


    /**
     * Inflation constructor: no layout is inflated, so the view fields stay null and both URL
     * lists start empty.
     */
    public ImageLayoutOption(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageLayoutOption(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ArrayList<String> getImgurls() {
        return imgurls;
    }

    public ArrayList<String> getSmall_imgurls() {
        return small_imgurls;
    }

    /**
     * Setting new lists does not rebuild the thumbnails already added in the constructor.
     */
    public void setImgurls(ArrayList<String> imgurls) {
        this.imgurls = imgurls;
    }

    public void setSmall_imgurls(ArrayList<String> small_imgurls) {
        this.small_imgurls = small_imgurls;
    }
}
