/*
 * Adapts a list of DownLoadBean entries to rows showing each name and a large gender placeholder
 * avatar. getView reuses rows through a holder stored in the view tag. The list is held by
 * reference, so the caller's changes appear after notifyDataSetChanged.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.DownLoadBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.NoOpHelper;

public class DownloadAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private File cacheDir;
    private static String TAG = "DownLoadXmmpAdapter";
    private Map<String, Map<String, String>> extras = new HashMap<String, Map<String, String>>();
    private List<DownLoadBean> items;
    private DownloadAdapter self;

    public DownloadAdapter(Context context, List<DownLoadBean> items,
                     File cacheDir) {
        this.context = context;
        this.items = items;
        this.cacheDir = cacheDir;
        self = this;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            inflater.inflate(R.layout.downloadlist_item, null);
        }
        // A new holder is only kept for a freshly inflated row; a recycled row brings its own
        // holder from the tag set when it was first inflated.
        DownloadViewHolder holder = new DownloadViewHolder();
        if (convertView != null) {
            holder = (DownloadViewHolder) convertView.getTag();
        } else {
            NoOpHelper.noOp(TAG, "convertView == null");
            convertView = inflater.inflate(R.layout.downloadlist_item, null);

            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_head_img);
            convertView.setTag(holder);

        }


        // position must lie within 0..getCount()-1, or List.get throws.
        DownLoadBean bean = items.get(position);

        String content2 = bean.getImage();
        String content3 = bean.getContent3();

        // content3 carries the gender and must not be null. Any value other than "男" or "女" sets
        // no image, so a recycled row keeps the avatar its previous item had.
        if (content3.trim().equals("男"))
            holder.avatarView.setImageResource(R.drawable.generay_male_big);
        else if (content3.trim().equals("女"))
            holder.avatarView.setImageResource(R.drawable.generay_female_big);

        BaseApplication myApp = (BaseApplication)context.getApplicationContext();

        holder.nameView.setText(bean.getName());

        return convertView;
    }

    @Override
    public DownLoadBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they shift when items are added or removed.
        return position;
    }

    static class DownloadViewHolder {
        public TextView nameView;
        public ImageView avatarView;
    }

}
