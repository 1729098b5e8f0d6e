/*
 * Lists entries grouped by day. Each row shows a masked name, the time part of the creation
 * timestamp, a class or department name, a gender icon and a round avatar. A date header appears
 * only on the first row of each day: the date part of a row's createtime is compared with the
 * previous row's, so headers group correctly only when entries of one day sit next to each other.
 * setData copies the caller's entries into the adapter's own list. Avatar URLs are built from a
 * hash of the uuid and loaded with Picasso, with a gender placeholder, and a local drawable is
 * used when no URL can be made.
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

public class DateListAdapter extends BaseAdapter {
    private List<ScwdBean> items;
    private Context context;
    /**
     * One tag object marks every avatar request from this adapter in Picasso, so the requests can
     * be paused or cancelled together by that tag.
     */
    private Object tag = new Object();

    /**
     * The caller's entries are copied, not kept, so later changes to the caller's list show only
     * after another setData call.
     */
    public void setData(final List items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }
    public DateListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DateViewHolder holder;
        String url = null;
        if (view != null) {
            holder = (DateViewHolder) view.getTag();
        } else {
            holder = new DateViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_ckwd, null);
            holder.date = view.findViewById(R.id.ckwd_rq);
            holder.imageView = view.findViewById(R.id.ckwd_img);
            holder.name = view.findViewById(R.id.ckwd_xm);
            holder.sex = view.findViewById(R.id.ckwd_xb);
            holder.phone = view.findViewById(R.id.ckwd_sj);
            holder.clazz = view.findViewById(R.id.ckwd_bj);
            view.setTag(holder);
        }
        ScwdBean scwdBean = this.items.get(i);
        // The date is the text before the first space in createtime; the time after it is read as
        // index 1 further down, so createtime must contain a space.
        String str = scwdBean.getCreatetime().split(" ")[0];
        // the date header is only shown for the first entry of each day
        if (i == 0){
            holder.date.setVisibility(View.VISIBLE);
        }else {
            // When two rows have the same date part, the second row's header is hidden. Both
            // branches set visibility explicitly, because a recycled row may still carry GONE from
            // the position it showed before.
            if (str.equals(this.items.get(i - 1).getCreatetime().split(" ")[0])) {
                holder.date.setVisibility(View.GONE);
            } else {
                holder.date.setVisibility(View.VISIBLE);
            }
        }
        holder.date.setText(scwdBean.getCreatetime().split(" ")[0]);
        String xm = scwdBean.getXm();
        holder.name.setText(NameMasker.maskName(xm,"OpenTxlb"));

        // The phone view shows the time part of createtime, not a phone number.
        holder.phone.setText(scwdBean.getCreatetime().split(" ")[1]);
        // An empty bjmc falls back to yxbmc. In either case bracketed digit runs are stripped, so
        // "A[12]B" becomes "AB".
        if (!"".equals(scwdBean.getBjmc())) {
            holder.clazz.setText(scwdBean.getBjmc().replaceAll("\\[\\d+\\]", ""));
        }else {
            holder.clazz.setText(scwdBean.getYxbmc().replaceAll("\\[\\d+\\]", ""));
        }

        int id;
        // Only "1" selects the female icon, placeholder and colour; any other value, including an
        // empty one, takes the male set.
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
            // The first four characters of the hashed uuid make two directory levels; a hash
            // starting "ab12" gives headavatar/ab/12/<uuid>_64x64.jpg.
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
            // With no URL, only the gender drawable is loaded, with no circle transform and no
            // tag.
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

    class DateViewHolder {
        TextView date;
        ImageView imageView;
        TextView name;
        ImageView sex;
        TextView phone;
        TextView clazz;

    }

}
