/*
 * Shows a fixed list of in-memory bitmaps as a grid of square cells, three across the screen width
 * less a margin. The constructor measures the screen once. getView reuses a row's BitmapHolder
 * through the view tag, draws the bitmap for the position, and forwards taps and long presses to
 * the ItemClickListener. That listener must be set with setListener before the first touch.
 */
package gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlalia.activity_kb_common.R;

import java.util.List;

import config.DensityUtil;

/**
 * 适配器
 */
public class BitmapAdapter extends BaseAdapter {

    /**
     * Screen width in pixels minus 50dp, and each cell's side is a third of it; for example, a
     * 1080px screen where 50dp is 150px gives 930, so cells are 310px.
     */
    private Integer itemWidth;
    private Context context;
    private List<Bitmap> bitmaps;
    private ItemClickListener listener;

    public BitmapAdapter(Context context, List<Bitmap> bitmaps) {
        //获取屏幕宽度
        WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wManager.getDefaultDisplay();
        itemWidth=display.getWidth();
        itemWidth=itemWidth-DensityUtil.dpToPx(50);
        this.context = context;
        this.bitmaps = bitmaps;
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @Override
    public Object getItem(int i) {
        return bitmaps.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final  int position, View view, ViewGroup viewGroup) {
        BitmapHolder imageViewHodler =null;

        if(view == null){
        // Inflated without a parent, so the view has no list layout params until the ones below
        // are set.
        view=View.inflate(context, R.layout.item_img,null);
        imageViewHodler =new BitmapHolder();
        imageViewHodler.image=(ImageView) view.findViewById(R.id.img_item);
        imageViewHodler.marker=(ImageView)view.findViewById(R.id.img_marke);
        imageViewHodler.layout=(LinearLayout)view.findViewById(R.id.layout);

        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(itemWidth/3, itemWidth/3);
        imageViewHodler.layout.setLayoutParams(lp);
        view.setTag(imageViewHodler);
        }else{
        imageViewHodler =(BitmapHolder) view.getTag();
      }

        imageViewHodler.image.setImageBitmap(bitmaps.get(position));
        imageViewHodler.marker.setVisibility(View.INVISIBLE);
        // Listeners are replaced on every bind so that a recycled view reports its current
        // position, not the one it was created for.
        imageViewHodler.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                listener.onItemClick(position);
            }
        });
        imageViewHodler.image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listener.onItemLongClick(position);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        return view;
    }
    public class  BitmapHolder{
        private LinearLayout layout;
        private ImageView image;
        private ImageView marker;


    }
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener{
        void onItemClick(int position);
        void onItemLongClick(int position);
    }

}
