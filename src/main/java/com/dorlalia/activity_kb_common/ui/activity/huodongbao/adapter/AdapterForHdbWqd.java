/*
 * Fills each list row with one WqdHuoDong participant: an identity badge, the name coloured by the
 * gender field, a round avatar fetched from the server, a line built from three descriptive
 * fields, and whether the person was preset or registered. Data enters only through setItems,
 * which copies into the adapter's own list. getView reuses rows through a ViewHolder whose views
 * ButterKnife binds, and each row's click is forwarded to the ItemClickListener given at
 * construction. Avatar URLs are derived from a hash of the participant uuid and loaded with
 * Picasso, falling back to a local gender drawable.
 */
package com.dorlalia.activity_kb_common.ui.activity.huodongbao.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.WqdHuoDong;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import config.FileUrlUtil;
import config.AppConfig;
import config.ColorUtil;
import config.DrawableUtil;

import com.dorlalia.activity_kb_common.ui.view.new_view.circleImage.CircleTransformation;

import java.util.ArrayList;
import java.util.List;

import codec.HashUtil;

public class AdapterForHdbWqd extends BaseAdapter {
    private Context context;
    private ItemClickListener listener;
    /**
     * The adapter's own list; setItems copies into it, so later changes to a caller's list show
     * only after another setItems.
     */
    private List<WqdHuoDong> items;
    private LayoutInflater inflater;

    public AdapterForHdbWqd(Context mContext, ItemClickListener listener) {
        this.context = mContext;
        this.listener = listener;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(mContext);

    }

    /**
     * 初始化列表，此方法将会清除原有的items数据
     *
     * @param items 待加载数据
     */
    public void setItems(List<WqdHuoDong> items) {
        // Clearing first replaces the content rather than appending; notifyDataSetChanged then
        // makes the ListView query getCount and getView again.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not distinguish rows.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Recycled rows keep their holder in the view tag, so each branch below sets the
        // properties it touches in both states; otherwise an earlier item's values would remain.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_hdb_wqd, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final WqdHuoDong item = items.get(position);
        // Only the exact value "STU" after trimming hides the badge; any other value, including an
        // empty one, shows the teacher drawable.
        if (item.getCyrsf().trim().equals("STU")) {
            holder.mHdbQdSf.setVisibility(View.GONE);


        } else {
            holder.mHdbQdSf.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.hdb_tea));
            holder.mHdbQdSf.setVisibility(View.VISIBLE);
        }
        // "1" gives the female colour and placeholder; every other value falls to the male branch.
        if (item.getCyrxb().trim().equals("1")) {
            holder.mHdbQdXm.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
            String avatar = null;
            try {
                // Example: a hash beginning "3fa9" puts the avatar at
                // /_data/mobile/headavatar/3f/a9/<uuid>_64x64.jpg; a hash shorter than four
                // characters throws in substring, the catch leaves avatar null and the local
                // drawable is used.
                String uuidHash = HashUtil.hash(item.getUuid());
                String folder1 = uuidHash.substring(0, 2);
                String folder2 = uuidHash.substring(2, 4);
                avatar = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, "/_data/mobile/headavatar/" + folder1 + "/" + folder2 + "/" + item.getUuid() + "_64x64.jpg", "headavatar");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (avatar != null && avatar.length() > 0) {
                // Both caches are turned off, so every bind fetches the image again while the
                // placeholder shows; the "hdb" tag lets Picasso pause or cancel all these requests
                // together.
                Picasso.get()
                        .load(avatar)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .placeholder(R.drawable.generay_female_big)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .config(Bitmap.Config.ARGB_8888)
                        .transform(new CircleTransformation())//自定义转换
                        .tag("hdb")
                        .into(holder.mHdbQdHeart);
            } else {
                // The fallback skips CircleTransformation, so the drawable is shown as it is.
                Picasso.get().load(R.drawable.generay_female_big)
                        .config(Bitmap.Config.ARGB_8888)
                        .tag("hdb")
                        .into(holder.mHdbQdHeart);

            }


        } else {
            // Same avatar path as the female branch; only the text colour and drawables differ.
            holder.mHdbQdXm.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
            String avatar = null;
            try {
                String uuidHash = HashUtil.hash(item.getUuid());
                String folder1 = uuidHash.substring(0, 2);
                String folder2 = uuidHash.substring(2, 4);
                avatar = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, "/_data/mobile/headavatar/" + folder1 + "/" + folder2 + "/" + item.getUuid() + "_64x64.jpg", "headavatar");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (avatar != null && avatar.length() > 0) {
                Picasso.get()
                        .load(avatar)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .placeholder(R.drawable.generay_male_big)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .config(Bitmap.Config.ARGB_8888)
                        .transform(new CircleTransformation())//自定义转换
                        .tag("hdb")
                        .into(holder.mHdbQdHeart);
            } else {
                Picasso.get().load(R.drawable.generay_male_big)
                        .config(Bitmap.Config.ARGB_8888)
                        .tag("hdb")
                        .into(holder.mHdbQdHeart);

            }
        }
        holder.mHdbQdXm.setText(item.getCyrxm());
        String xb = item.getCyryxb();
        // Keeps only the text after the first "]" when it follows the first "["; "[03]Physics"
        // becomes "Physics", while "a]b[c" stays unchanged because "]" comes first. Any text
        // before "[" is dropped as well.
        if (item.getCyryxb().contains("[") && item.getCyryxb().contains("]")) {
            if (item.getCyryxb().indexOf("]") > item.getCyryxb().indexOf("["))
                xb = item.getCyryxb().substring(item.getCyryxb().indexOf("]") + 1, item.getCyryxb().length());
        }

        // Same bracket stripping for the other two fields.
        String zy = item.getCyrzy();
        if (item.getCyrzy().contains("[") && item.getCyrzy().contains("]")) {
            if (item.getCyrzy().indexOf("]") > item.getCyrzy().indexOf("["))
                zy = item.getCyrzy().substring(item.getCyrzy().indexOf("]") + 1, item.getCyrzy().length());
        }
        String bj = item.getCyrbj();
        if (item.getCyrbj().contains("[") && item.getCyrbj().contains("]")) {
            if (item.getCyrbj().indexOf("]") > item.getCyrbj().indexOf("["))
                bj = item.getCyrbj().substring(item.getCyrbj().indexOf("]") + 1, item.getCyrbj().length());
        }
        // Joined with single spaces; an empty field still leaves its space.
        holder.mHdbQdYxb.setText(xb + " " + zy + " " + bj);
        // "0" marks a preset participant, whose time line is hidden; any other value shows the
        // registration time from getBmsj.
        if (item.getCyrlx().trim().equals("0")) {
            holder.mHdbQdCyr.setText("预设参加人");
            holder.mHdbQdYsj.setVisibility(View.GONE);
        } else {
            holder.mHdbQdCyr.setText("报名参加人");
            holder.mHdbQdYsj.setText(item.getBmsj());
            holder.mHdbQdYsj.setVisibility(View.VISIBLE);
        }
        // The listener is set again on each bind, so a recycled row reports the item it now shows,
        // captured in the final local item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
        return convertView;
    }

    /**
     * Fields are filled by the generated ViewBinder when ButterKnife.bind runs in the constructor,
     * and every id must exist in the inflated row layout.
     */
    static class ViewHolder {
        @Bind(R.id.hdb_qd_sf)
        ImageView mHdbQdSf;
        @Bind(R.id.hdb_qd_xb)
        ImageView mHdbQdXb;
        @Bind(R.id.hdb_qd_xm)
        TextView mHdbQdXm;
        @Bind(R.id.hdb_qd_yxb)
        TextView mHdbQdYxb;
        @Bind(R.id.qd_grxxarea)
        LinearLayout mQdGrxxarea;
        @Bind(R.id.hdb_qd_cyr)
        TextView mHdbQdCyr;
        @Bind(R.id.hdb_qd_sj)
        TextView mHdbQdYsj;
        @Bind(R.id.hdb_qd_heart_image)
        ImageView mHdbQdHeart;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the WqdHuoDong of the tapped row, not its position.
     */
    public interface ItemClickListener {
        void onItemClick(WqdHuoDong item);
    }

}
