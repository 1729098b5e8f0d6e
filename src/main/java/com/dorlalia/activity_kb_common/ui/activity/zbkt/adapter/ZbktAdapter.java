/*
 * Supplies list rows from one internal list of ZbktSkbjBean items. setData replaces the list,
 * addData appends to it and clear empties it, and each then calls notifyDataSetChanged so the
 * attached list redraws. getView reuses recycled rows through a ViewHolder kept in the view's tag.
 * It fills three text fields from the bean at that position and routes taps on the two images to
 * the listener given to setListener.
 */
package com.dorlalia.activity_kb_common.ui.activity.zbkt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zbkt.bean.ZbktSkbjBean;

import java.util.ArrayList;
import java.util.List;

public class ZbktAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ZbktSkbjBean> data;
    /**
     * Receives taps on either image together with the bean of the tapped row; the click handlers
     * call it directly, so it has to be set before any image can be tapped.
     */
    public ZbktItemActionListener listener;

    public interface ZbktItemActionListener {

        void onImage1Click(ZbktSkbjBean bean);

        void onImage2Click(ZbktSkbjBean bean);
    }

    public ZbktAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * 添加新的数据, 之前的数据会清空
     */
    public void setData(List<ZbktSkbjBean> dataBeen) {
        if (!data.isEmpty()) {
            data.clear();
        }
        // A null list leaves the adapter empty and still triggers a redraw.
        if (dataBeen != null) {
            data.addAll(dataBeen);
        }
        notifyDataSetChanged();
    }

    /**
     * 累加数据
     */
    public void addData(List<ZbktSkbjBean> dataBeen) {
        // A null list is ignored and does not trigger a redraw.
        if (dataBeen != null && data != null) {
            data.addAll(dataBeen);
            notifyDataSetChanged();
        }
    }

    /**
     * 清除所有的数据
     */
    public void clear() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every position gets id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a fresh row is inflated and given a holder; a recycled row already carries its
        // holder in the tag set below.
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_zbkt, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        try {
            final ZbktSkbjBean bean = data.get(i);
            // The course code is wrapped in brackets ahead of the name, e.g. code A1 and name Math
            // give "[A1]Math".
            holder.mZbktKcmc.setText("[" + bean.getKcyhdm() + "]" + bean.getKcmc());
            // For example, zc 3, xinq 2 and jc 4 give "第3周周2 ", then the rq value, then " 4节".
            holder.mZbktZbjc.setText("第" + bean.getZc() + "周"
                    + "周" + bean.getXinq() + " "
                    + bean.getRq() + " "
                    + bean.getJc() + "节"
            );
            holder.mZbktZbsj.setText(bean.getBeginTime() + "~" + bean.getEndTime());
            // A new listener is attached on every call, so a recycled row reports the bean at its
            // current position, not the one it was first built for.
            holder.mZbktImage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onImage1Click(bean);
                }
            });
            holder.mZbktImage2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onImage2Click(bean);
                }
            });

        } catch (Exception e) {
            // Any exception while filling the row is only printed, and the row is returned with
            // whatever it showed before.
            e.printStackTrace();
        }


        return view;
    }

    static class ViewHolder {

        @Bind(R.id.zbkt_kcmc)
        TextView mZbktKcmc;
        @Bind(R.id.zbkt_zbjc)
        TextView mZbktZbjc;
        @Bind(R.id.zbkt_zbsj)
        TextView mZbktZbsj;
        @Bind(R.id.zbkt_image1)
        ImageView mZbktImage1;
        @Bind(R.id.zbkt_image2)
        ImageView mZbktImage2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setListener(ZbktItemActionListener listener) {
        this.listener = listener;
    }
}
