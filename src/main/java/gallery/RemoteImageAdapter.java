/*
 * Shows a list of remote image addresses as a grid of square cells, four across the screen width
 * less a margin. setUrls copies the addresses in and redraws. For each row, getView turns the
 * stored address into a signed request on the current user's service through buildImageUrl and
 * lets Picasso load it. Taps go to the OnItemClickListener, which must be set before the first
 * tap.
 */
package gallery;

import android.content.Context;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlalia.activity_kb_common.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.request.sign.RequestSigner;
import config.Logger;
import config.AppConfig;
import config.DensityUtil;

public class RemoteImageAdapter extends BaseAdapter {
    private Context context;
    private List<String> urls;
    private OnItemClickListener listener;
    /**
     * Screen width in pixels minus 33dp, and each cell's side is a quarter of it.
     */
    private Integer itemWidth;

    public RemoteImageAdapter(Context context) {
        //获取屏幕宽度
       WindowManager wManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wManager.getDefaultDisplay();
         itemWidth=display.getWidth();
        itemWidth=itemWidth-DensityUtil.dpToPx(33);
        this.urls = new ArrayList<>();
        this.context = context;
    }

    /**
     * 获取带有签名算法的图片地址
     * @param urls 需要获取的原图片地址
     * @return 需要获取的原图片地址带有签名算法的图片地址
     */
    private String buildImageUrl(String urls) {
        // Needs AppConfig.currentUser to be set before any row is bound.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "sx_apply");
        params.put("step", "");
        params.put("type", "getImage");
        params.put("fjurl", urls);
        Map<String, Object> extra = new HashMap<>();
        // The query is built from the map the signer returns, not from params, so whatever the
        // signer adds or changes is what the server receives; a null result leaves the address
        // ending in a bare question mark.
        Map<String, String> signedParams = RequestSigner.signRequestParams(params, true, context);
        Logger.d("url="+url);
        Logger.d((params.toString()));
        // Each entry adds "&key=value" with the value URL-encoded.
        url = url + "?";
        if (signedParams != null) {
            for (Map.Entry<String, String> item : signedParams.entrySet()) {
                url += "&" + item.getKey() + "=" + Uri.encode(item.getValue());
            }
        }
        Logger.d("url="+url);

        return url;

    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not show until setUrls is called again.
     */
    public void setUrls(List<String > urlList){

        if(!this.urls.isEmpty()){
            urls.clear();
        }
        for(String url:urlList){
            urls.add(url);
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int i) {
        return urls.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ImageViewHolder imageViewHodler =null;

        if(view == null){
            // Inflated without a parent, which is why the cell gets explicit AbsListView params
            // below.
            view=View.inflate(context, R.layout.item_img,null);
            imageViewHodler =new ImageViewHolder();
            imageViewHodler.image=(ImageView) view.findViewById(R.id.img_item);
            imageViewHodler.marker=(ImageView)view.findViewById(R.id.img_marke);
            imageViewHodler.layout=(LinearLayout)view.findViewById(R.id.layout);

            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(itemWidth/4, itemWidth/4);
            imageViewHodler.layout.setLayoutParams(lp);
            view.setTag(imageViewHodler);
        }else{
            imageViewHodler=(ImageViewHolder) view.getTag();
        }

        Picasso picasso = Picasso.get();

        // The signed address is rebuilt on every bind, so each row that is shown or recycled runs
        // the signer again.
        picasso.load(buildImageUrl(urls.get(position))).into(imageViewHodler.image);
        imageViewHodler.marker.setVisibility(View.INVISIBLE);
        // Replaced on every bind so a recycled view reports its current position.
        imageViewHodler.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                listener.onItemClick(position);
            }
        });
        return view;
    }
    public class  ImageViewHolder{
        private ImageView image;
        private LinearLayout layout;
        private ImageView marker;


    }

    /**
     * Returns the live list, not a copy; editing it changes what the adapter shows without
     * requesting a redraw.
     */
    public List<String> getUrls() {
        return urls;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.listener=onItemClickListener;
    }
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
