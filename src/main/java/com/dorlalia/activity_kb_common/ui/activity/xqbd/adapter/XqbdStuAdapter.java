/*
 * Feeds an AdapterView with student rows, each showing "[xh]xm", a coloured status text, an
 * optional reason and a checkbox image. A check-mode flag, switched by setCheckMode, controls
 * whether the checkbox shows and which StuItemListener callback a row click calls. The checkbox
 * image comes only from each bean's isSelected value, and the adapter never changes that value
 * itself. So the image changes only when updated beans are passed to setData or the list is
 * otherwise redrawn.
 */
package com.dorlalia.activity_kb_common.ui.activity.xqbd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.XqbdStuBean;
import config.ColorUtil;

import java.util.ArrayList;
import java.util.List;

public class XqbdStuAdapter extends BaseAdapter {
    private Context context;
    private List<XqbdStuBean> items;
    private StuItemListener listener;
    /**
     * Starts false, so no checkbox shows and clicks go to onItemClick until setCheckMode(true) is
     * called.
     */
    private boolean checkMode = false;

    public XqbdStuAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        XqbdStuViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (XqbdStuViewHolder) convertView.getTag();
        } else {
            viewHolder = new XqbdStuViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_xqbd_qr, null);

            viewHolder.xsxmText = convertView.findViewById(R.id.xqbd_qr_xsxm);
            viewHolder.bdztText = convertView.findViewById(R.id.xqbd_qr_bdzt);
            viewHolder.bdyyText = convertView.findViewById(R.id.xqbd_qr_bdyy);
            viewHolder.checkBox = convertView.findViewById(R.id.xqqd_qr_checkbox);

            convertView.setTag(viewHolder);
        }

        XqbdStuBean bean = items.get(position);
        // For example, xh "1001" and xm "Li" give "[1001]Li".
        viewHolder.xsxmText.setText("[" + bean.getXh() + "]" + bean.getXm());

        String bdztTxt = "";
        // These defaults stay when the status is not "0", "1" or "2": the text is empty and -1 is
        // passed to ColorUtil as the colour id. A null status makes the string switch throw.
        int bdztColor = -1;
        //判断报到状态
        switch (bean.getXqbdzt()) {
            case "0":
                bdztTxt = "未报到";
                bdztColor = R.color.red_fzs;
                break;
            case "1":
                bdztTxt = "已报到";
                bdztColor = R.color.textbtcol;
                break;
            case "2":
                bdztTxt = "不报到";
                bdztColor = R.color.dianzhui;
                break;
        }

        viewHolder.bdztText.setText(bdztTxt);
        viewHolder.bdztText.setTextColor(ColorUtil.getColor(context, bdztColor));

        // Both branches set visibility because views are recycled, and a row hidden for one bean
        // must reappear for the next. A null reason throws here.
        if (bean.getBbdyy().equals("")) {
            viewHolder.bdyyText.setVisibility(View.GONE);
        } else {
            viewHolder.bdyyText.setVisibility(View.VISIBLE);
            viewHolder.bdyyText.setText(bean.getBbdyy());
        }

        if (checkMode) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        // Only the exact string "1" counts as selected; any other value shows the off image.
        if (bean.getIsSelected().equals("1")) {
            viewHolder.checkBox.setImageResource(R.drawable.checkbox_on);
        } else {
            viewHolder.checkBox.setImageResource(R.drawable.checkbox_off);
        }

        // A new listener is set on every bind, replacing the previous one, so a recycled view
        // reports its current position. listener and checkMode are read at click time, so later
        // calls to setListener or setCheckMode take effect without a rebind.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (checkMode) {
                        listener.onItemCheck(position);
                    } else {
                        listener.onItemClick(position);
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * 刷新数据
     */
    public void setData(List<XqbdStuBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The redraw is needed so that visible rows show or hide their checkboxes at once.
     */
    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        notifyDataSetChanged();
    }

    public void setListener(StuItemListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter calls exactly one of these per click, chosen by checkMode, and only when a
     * listener has been set.
     */
    public interface StuItemListener {
        void onItemClick(int position);

        void onItemCheck(int position);
    }

    class XqbdStuViewHolder {
        public TextView xsxmText;
        public TextView bdztText;
        public TextView bdyyText;
        public ImageView checkBox;
    }
}
