/*
 * Lists entries as rows that show a masked name, the full creation timestamp, a class or
 * department name, a gender icon and a round avatar, with no grouping by day. setData copies the
 * caller's entries into the adapter's own list and refreshes it. Each bind builds the avatar URL
 * from a hash of the uuid and loads it with Picasso, and falls back to a gender drawable when no
 * URL can be built.
 */
package app.valrirel;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ScwdBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import com.dorlalia.activity_kb_common.ui.view.new_view.circleImage.CircleTransformation;
import app.request.sign.RequestSigner;
import config.AppConfig;
import config.ColorUtil;
import app.util.NameMasker;
import config.FileUrlUtil;

public class ScwdListAdapter extends BaseAdapter {
    private List<ScwdBean> items;
    private Context context;
    /**
     * Shared by every avatar request from this adapter, so Picasso can pause or cancel them as a
     * group.
     */
    private Object tag = new Object();
    /**
     * The caller's entries are copied, so later changes to the caller's list need another setData
     * call to appear.
     */
    public void setData(final List items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }
    public ScwdListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ScwdViewHolder holder;
        String url = null;
        // A recycled row keeps its holder in the view tag, which saves the lookups on later binds.
        if (view != null) {
            holder = (ScwdViewHolder) view.getTag();
        } else {
            holder = new ScwdViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_scwd, null);
            holder.imageView = view.findViewById(R.id.scwd_img);
            holder.name = view.findViewById(R.id.scwd_xm);
            holder.sex = view.findViewById(R.id.scwd_xb);
            holder.phone = view.findViewById(R.id.scwd_sj);
            holder.clazz = view.findViewById(R.id.scwd_bj);
            view.setTag(holder);
        }
        ScwdBean scwdBean = this.items.get(i);
        String xm = scwdBean.getXm();
        holder.name.setText(NameMasker.maskName(xm, "OpenTxlb"));

        // The phone view receives the whole createtime string, date and time together.
        holder.phone.setText(scwdBean.getCreatetime());
        // An empty bjmc falls back to yxbmc, and bracketed digits are removed from either; "X[3]"
        // shows as "X".
        if (!"".equals(scwdBean.getBjmc())) {
            holder.clazz.setText(scwdBean.getBjmc().replaceAll("\\[\\d+\\]", ""));
        } else {
            holder.clazz.setText(scwdBean.getYxbmc().replaceAll("\\[\\d+\\]", ""));
        }

        int id;
        // Only the exact string "1" picks the female set; every other value gets the male icon,
        // placeholder and colour.
        if (scwdBean.getXb().equals("1")) {
            holder.sex.setImageResource(R.drawable.female_new);
            id = R.drawable.generay_female;
            holder.name.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
        } else {
            holder.sex.setImageResource(R.drawable.male_new);
            id = R.drawable.generay_male;
            holder.name.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
        }
        String uuid = scwdBean.getUuid();
        try {
            // Two two-character directory levels come from the start of the hash; a hash starting
            // "cd34" points at headavatar/cd/34/<uuid>_64x64.jpg.
            String str1 = RequestSigner.scrambleHash(uuid);
            url = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, "/_data/mobile/headavatar/" + str1.substring(0, 2) + "/" + str1.substring(2, 4) + "/" + uuid + "_64x64.jpg", "headavatar");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (url != null && url.length() > 0) {
            Picasso.get()
                    .load(url)
                    .placeholder(id)
                    .transform(new CircleTransformation())
                    .tag(tag)
                    .into(holder.imageView);
        } else {
            // The fallback loads only the gender drawable, with no circle transform and no tag.
            Picasso.get()
                    .load(id)
                    .config(Bitmap.Config.ARGB_8888)
                    .into(holder.imageView);
        }
        return view;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    class ScwdViewHolder {
        ImageView imageView;
        TextView name;
        ImageView sex;
        TextView phone;
        TextView clazz;

    }

}
