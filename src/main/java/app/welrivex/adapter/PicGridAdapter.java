package app.welrivex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.XxhdPicBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Backs a grid of XxhdPicBean thumbnails. Each cell is a square whose side is derived from
 * itemSize, so setItemSize must be called before the grid lays out its rows. Picasso loads each
 * picture's small URL, showing stub and error drawables and tagging every request with one shared
 * object.
 */
public class PicGridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<XxhdPicBean> pics;
    private LayoutInflater inflater;
    /**
     * One tag object is shared by every image request from this adapter, so Picasso can pause,
     * resume or cancel them as a group.
     */
    private Object requestTag =  new Object();

    private int itemSize;


    public PicGridAdapter(Context ctx){
        super();
        this.context = ctx;
        pics = new ArrayList<XxhdPicBean>();
        inflater = LayoutInflater.from(this.context);
    }


    public void setData(ArrayList pics) {
        this.pics.clear();
        this.pics.addAll(pics);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public Object getItem(int position) {
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        XxhdPicBean pic = pics.get(i);
        view = inflater.inflate(R.layout.adapter_xxhd_pic, null);
        ImageView ivPic = (ImageView) view.findViewById(R.id.xxhd_pic);
        ViewGroup.LayoutParams lp = ivPic.getLayoutParams();
        // Each side is (itemSize - 40) / 3 with integer division; for example, itemSize 1000 gives
        // 320, and 1001 also gives 320.
        lp.width= (itemSize-40)/3;
        lp.height= (itemSize-40)/3;
        ivPic.setLayoutParams(lp);

        // RGB_565 drops alpha and uses two bytes per pixel instead of four, which halves bitmap
        // memory for thumbnails.
        Picasso.get().load(pic.getSmallUrl()).placeholder(R.drawable.icon_stub).error(R.drawable.icon_error)
                .config(Bitmap.Config.RGB_565).tag(requestTag).into(ivPic);

        return view;
    }

    /**
     * This does not call notifyDataSetChanged, so only cells built after this call use the new
     * size.
     */
    public void setItemSize(int itemSize){
        this.itemSize = itemSize;
    }
}
