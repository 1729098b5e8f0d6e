/*
 * List adapter for member rows: each row shows an avatar, two text fields and three icons picked
 * by whether flags equal "1", and it reports taps to a CheckListener. The mode, set in the
 * constructor or through setMode, decides whether the check button or the star takes taps. Avatar
 * URLs are built from a hash of the member uuid and loaded by Picasso into a circular image. Rows
 * are recycled through a ButterKnife-bound holder kept in each view's tag.
 */
package com.dorlalia.activity_kb_common.ui.activity.zxjxqd.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.request.sign.RequestSigner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zxjxqd.bean.QdCylbListBean;
import com.squareup.picasso.Picasso;

import com.dorlalia.activity_kb_common.ui.view.new_view.circleImage.CircleTransformation;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;
import config.FileUrlUtil;

public class QdrwRylbOneAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<QdCylbListBean.ResultBean> beans = new ArrayList<>();
    /**
     * Used only as the Picasso tag on avatar requests, which lets those requests be paused or
     * cancelled together by that tag.
     */
    private Object lock = new Object();

    private int mode = 0;       // 0 时隐藏勾选按钮，星标可点击
    private CheckListener listener;

    public QdrwRylbOneAdapter(Context context, CheckListener listener, int mode) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.mode = mode;
    }

    /**
     * Empties the current list and refills it; if assignBeans has made that list the caller's own,
     * the caller's list is cleared and refilled as well.
     */
    public void setBeans(List<QdCylbListBean.ResultBean> beans) {
        if (!this.beans.isEmpty()) {
            this.beans.clear();
        }
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.itme_qdrw_cylb_item, parent, false);
            holder = new QdrwRylbOneAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (QdrwRylbOneAdapter.ViewHolder) convertView.getTag();
        }
        QdCylbListBean.ResultBean bean = this.beans.get(position);
        String ico = null;
        try {
            // The first two and the next two characters of the hash become two directory names, so
            // a hash starting "ab12" gives /ab/12/. A hash shorter than four characters makes
            // substring throw; that is caught here, ico stays null, and the default drawable
            // loads.
            String sha = RequestSigner.scrambleHash(bean.getUuid());
            String dir = sha.substring(0, 2);
            String ud = sha.substring(2, 4);
            ico = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, "/_data/mobile/headavatar/" + dir + "/" + ud + "/" + bean.getUuid() + "_64x64.jpg", "headavatar");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ico != null && ico.length() > 0) {
            Picasso.get()
                    .load(ico)
                    .placeholder(R.drawable.generay_male_big)
                    .transform(new CircleTransformation())
                    .tag(lock)
                    .into(holder.tzscIconImage);
        } else {
            Picasso.get()
                    .load(R.drawable.generay_male_big)
                    .config(Bitmap.Config.ARGB_8888)
                    .into(holder.tzscIconImage);
        }

        holder.xsmc.setText(bean.getXm());
        holder.nrZy.setText(bean.getXh());
        // getRight, getFz and getCheck are each compared with "1"; any other value shows the
        // second drawable.
        if (bean.getRight().equals("1")) {
            holder.dc.setBackground(context.getResources().getDrawable(R.drawable.dianxuan));
        } else {
            holder.dc.setBackground(context.getResources().getDrawable(R.drawable.delete_edit));
        }

        if (bean.getFz().equals("1")) {
            holder.star.setBackground(context.getResources().getDrawable(R.drawable.star_full));
        } else {
            holder.star.setBackground(context.getResources().getDrawable(R.drawable.star_empty));
        }

        if (bean.getCheck().equals("1")) {
            holder.tzscCheck.setBackground(context.getResources().getDrawable(R.drawable.jjfxq_qy));
        } else {
            holder.tzscCheck.setBackground(context.getResources().getDrawable(R.drawable.jjfxq_jy));
        }
        if (mode == 0) {
            holder.button_check.setVisibility(View.GONE);
            // Row views are reused, so each branch sets visibility, alpha and clickability itself;
            // in the other mode a star listener set here stays attached, but setClickable(false)
            // keeps taps from reaching it.
            holder.star.getBackground().setAlpha(125);
            holder.star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCheck(position, 1);
                }
            });
            holder.star.setClickable(true);
        } else {
            holder.button_check.setVisibility(View.VISIBLE);
            holder.star.getBackground().setAlpha(60);
            holder.star.setClickable(false);
        }
        // Set on every row whatever the mode, with action 0, while the star sends action 1, so
        // onCheck tells the two taps apart by its second argument.
        holder.button_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCheck(position, 0);
            }
        });

        return convertView;
    }

    /**
     * Keeps the caller's list itself and does not call notifyDataSetChanged, so the list view
     * shows the new items only after a later refresh.
     */
    public void assignBeans(List<QdCylbListBean.ResultBean> beans) {
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * action is 1 for a star tap and 0 for a check-button tap; position is the row index that
     * getView last bound to the view.
     */
    public interface CheckListener {
        void onCheck(int position, int action);
    }

    static class ViewHolder {
        @Bind(R.id.bt)
        RelativeLayout bt;
        @Bind(R.id.button_check)
        RelativeLayout button_check;
        @Bind(R.id.dc)
        ImageView dc;
        @Bind(R.id.nr_zy)
        TextView nrZy;
        @Bind(R.id.star)
        ImageView star;
        @Bind(R.id.tzsc_check)
        ImageView tzscCheck;
        @Bind(R.id.tzsc_iconImage)
        ImageView tzscIconImage;
        @Bind(R.id.xsmc)
        TextView xsmc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
