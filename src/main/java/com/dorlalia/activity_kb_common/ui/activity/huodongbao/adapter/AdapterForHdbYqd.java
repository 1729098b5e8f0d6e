/*
 * Shows a list of people, one row each, with an identity badge and a round avatar. A name coloured
 * by the gender code, a cleaned-up college/major/class line and a time also appear on each row.
 * `setItems` replaces the adapter's own list and asks the list view to redraw. The list view then
 * calls `getView` per position, which reuses recycled rows through a tagged `ViewHolder`. Tapping
 * a row passes that row's `YqdHuoDong` to the `YqdClickListener` given to the constructor.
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
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.YqdHuoDong;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import config.AppConfig;
import config.ColorUtil;
import config.DrawableUtil;
import config.FileUrlUtil;

import java.util.ArrayList;
import java.util.List;

import codec.HashUtil;

import com.dorlalia.activity_kb_common.ui.view.new_view.circleImage.CircleTransformation;

public class AdapterForHdbYqd extends BaseAdapter {

    /**
     * Holds a row's views so recycled rows skip lookups; `ButterKnife.bind` fills the annotated
     * fields from the row view.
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
        @Bind(R.id.hdb_qd_sj)
        TextView mHdbQdYsj;
        @Bind(R.id.qd_grxxarea)
        LinearLayout mQdGrxxarea;
        @Bind(R.id.hdb_qd_heart_image)
        ImageView mHdbQdHeart;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface YqdClickListener {
        void onYqdClick(YqdHuoDong yqdHuoDong);
    }

    /**
     * `context` is used for inflation, colours, drawables and avatar URL building. `items` is
     * owned here and only changed through `setItems`.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<YqdHuoDong> items;
    private YqdClickListener clickListener;

    public AdapterForHdbYqd(Context context, YqdClickListener yqdClickListener) {
        this.context = context;
        this.clickListener = yqdClickListener;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Copies the given elements into the internal list instead of keeping the caller's list. Later
     * changes to that list show only after another `setItems` call.
     */
    public void setItems(List<YqdHuoDong> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row is inflated and its holder stored as the tag. A recycled row already carries
        // its holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_hdb_yqd, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final YqdHuoDong item = this.items.get(position);
        // Only identity `STU` hides the badge; any other value shows the teacher drawable. The
        // badge is set in both branches, so a recycled row never keeps the previous row's state.
        if (item.getQdrsf().trim().equals("STU")) {
            holder.mHdbQdSf.setVisibility(View.GONE);
        } else {
            holder.mHdbQdSf.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.hdb_tea));
            holder.mHdbQdSf.setVisibility(View.VISIBLE);
        }
        // Code `1` selects the female colour and placeholder, and every other value takes the male
        // branch. Both branches build the same avatar URL.
        if (item.getQdrxb().trim().equals("1")) {
            holder.mHdbQdXm.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
            String s = null;
            try {
                // Avatar path is sharded by the first two pairs of characters of the hashed uuid
                String hash = HashUtil.hash(item.getUuid());
                // For example, a hash starting `ab12` gives
                // `/_data/mobile/headavatar/ab/12/<uuid>_64x64.jpg`. Any exception here leaves `s`
                // null, so the placeholder drawable is loaded instead.
                String head = hash.substring(0, 2);
                String end = hash.substring(2, 4);
                String image = "/_data/mobile/headavatar/" + head + "/" + end + "/" + item.getUuid() + "_64x64.jpg";
                s = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, image, "headavatar");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (s != null && s.length() > 0) {
                // Skipping both memory and network caches refetches the avatar on every bind. The
                // `hdb` tag groups these requests so Picasso can pause or cancel them together.
                Picasso.get().load(s).
                        memoryPolicy(MemoryPolicy.NO_CACHE)
                        .placeholder(R.drawable.generay_female_big)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .config(Bitmap.Config.ARGB_8888)
                        .transform(new CircleTransformation())
                        .tag("hdb")
                        .into(holder.mHdbQdHeart);
            } else {
                Picasso.get().load(R.drawable.generay_female_big)
                        .config(Bitmap.Config.ARGB_8888)
                        .tag("hdb")
                        .into(holder.mHdbQdHeart);
            }
        } else {
            // Mirrors the branch above except for the male colour and placeholder.
            holder.mHdbQdXm.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
            String s = null;
            try {
                // Avatar path is sharded by the first two pairs of characters of the hashed uuid
                String hash = HashUtil.hash(item.getUuid());
                String head = hash.substring(0, 2);
                String end = hash.substring(2, 4);
                String image = "/_data/mobile/headavatar/" + head + "/" + end + "/" + item.getUuid() + "_64x64.jpg";
                s = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, image, "headavatar");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (s != null && s.length() > 0) {
                Picasso.get().load(s).
                        memoryPolicy(MemoryPolicy.NO_CACHE)
                        .placeholder(R.drawable.generay_male_big)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .config(Bitmap.Config.ARGB_8888)
                        .transform(new CircleTransformation())
                        .tag("hdb")
                        .into(holder.mHdbQdHeart);
            } else {
                Picasso.get().load(R.drawable.generay_male_big)
                        .config(Bitmap.Config.ARGB_8888)
                        .tag("hdb")
                        .into(holder.mHdbQdHeart);
            }
        }
        holder.mHdbQdXm.setText(item.getQdrxm());
        // Drop a leading "[code]" prefix from college, major and class names
        String xy = "";
        // Uses the first `[` and the first `]`; for example, `[01]Physics` becomes `Physics`. If
        // `]` comes before `[`, as in `a]b[`, the text is kept whole, and so is text lacking
        // either bracket.
        if (item.getQdryxb().contains("[") && item.getQdryxb().contains("]")) {
            if (item.getQdryxb().indexOf("]") > item.getQdryxb().indexOf("[")) {
                xy = item.getQdryxb().substring(item.getQdryxb().indexOf("]") + 1, item.getQdryxb().length());
            } else {
                xy = item.getQdryxb();
            }
        } else {
            xy = item.getQdryxb();
        }
        String zy = "";
        if (item.getQdrzy().contains("[") && item.getQdrzy().contains("]")) {
            if (item.getQdrzy().indexOf("]") > item.getQdrzy().indexOf("[")) {
                zy = item.getQdrzy().substring(item.getQdrzy().indexOf("]") + 1, item.getQdrzy().length());
            } else {
                zy = item.getQdrzy();
            }
        } else {
            zy = item.getQdrzy();
        }
        String bj = "";
        if (item.getQdrbj().contains("[") && item.getQdrbj().contains("]")) {
            if (item.getQdrbj().indexOf("]") > item.getQdrbj().indexOf("[")) {
                bj = item.getQdrbj().substring(item.getQdrbj().indexOf("]") + 1, item.getQdrbj().length());
            } else {
                bj = item.getQdrbj();
            }
        } else {
            bj = item.getQdrbj();
        }
        // The three parts are joined with single spaces, so an empty part leaves a doubled or
        // trailing space.
        holder.mHdbQdYxb.setText(xy + " " + zy + " "
                + bj);
        holder.mHdbQdYsj.setText(item.getQdsj());
        // The listener is replaced on every bind so a recycled row reports the item now shown,
        // captured as the final `item`.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onYqdClick(item);
            }
        });
        return convertView;
    }

}
