/*
 * Lists XqbdStuBean students in a ListView with a colored status label, an optional reason line
 * and a checkbox icon that is visible only in select mode. Taps on a row go to one ItemListener:
 * onItemCheck while select mode is on, onItemClick otherwise, each with the row position. setBeans
 * and setSelectMode both redraw, while the checked state itself comes from each bean's
 * getIsSelected value.
 */
package app.tornevia;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.XqbdStuBean;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;

public class XqbdAdapter extends BaseAdapter {
    private Context context;
    private List<XqbdStuBean> beans;
    /**
     * Read both when a row is bound and when it is tapped, so a tap follows the mode in force at
     * that moment.
     */
    private boolean selectMode = false;
    private ItemListener listener;

    public XqbdAdapter(Context co) {
        this.context = co;
        beans = new ArrayList<>();
    }

    public void setBeans(List<XqbdStuBean> bs) {
        beans.clear();
        beans.addAll(bs);

        notifyDataSetChanged();
    }

    public void setSelectMode(boolean mode) {
        selectMode = mode;

        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BdViewHolder viewHolder = null;

        if(convertView != null) {
            viewHolder = (BdViewHolder) convertView.getTag();
        } else {
            viewHolder = new BdViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_xqbd_qr, null);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.xqbd_qr_xsxm);
            viewHolder.statusText = (TextView) convertView.findViewById(R.id.xqbd_qr_bdzt);
            viewHolder.reasonText = (TextView) convertView.findViewById(R.id.xqbd_qr_bdyy);
            viewHolder.checkBox = (ImageView) convertView.findViewById(R.id.xqqd_qr_checkbox);

            convertView.setTag(viewHolder);
        }

        XqbdStuBean stuBean = beans.get(position);
        viewHolder.nameText.setText("[" + stuBean.getXh() + "]" + stuBean.getXm());

        // Values other than "0", "1" and "2" leave the label empty and the color white. A null
        // status throws, because a switch on a String cannot take null.
        int statusColor = android.R.color.white;
        String curStatus = "";
        switch (stuBean.getXqbdzt()) {
            case "0":
                curStatus = "未报到";
                statusColor = R.color.red_fzs;
                break;
            case "1":
                curStatus = "已报到";
                statusColor = R.color.textbtcol;
                break;
            case "2":
                curStatus = "不报到";
                statusColor = R.color.dianzhui;
                break;
            default:
                break;
        }
        viewHolder.statusText.setText(curStatus);
        // statusColor holds a color resource id, which ColorUtil.getColor resolves with the
        // context.
        viewHolder.statusText.setTextColor(ColorUtil.getColor(context, statusColor));

        // The reason line is set to hidden or visible each time, because a recycled row may still
        // carry the other state.
        if(stuBean.getBbdyy().equals("")) {
            viewHolder.reasonText.setVisibility(View.GONE);
        } else {
            viewHolder.reasonText.setVisibility(View.VISIBLE);
            viewHolder.reasonText.setText(stuBean.getBbdyy());
        }

        if(selectMode) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }

        // Only the exact string "1" counts as selected. The icon is set even while the checkbox is
        // hidden, so it is already correct when select mode turns on.
        if(stuBean.getIsSelected().equals("1")) {
            viewHolder.checkBox.setImageResource(R.drawable.checkbox_on);
        } else {
            viewHolder.checkBox.setImageResource(R.drawable.checkbox_off);
        }

        // A new click listener is attached on every bind so the captured position matches the bean
        // now in this recycled row. The listener field is checked at tap time, so setListener may
        // be called after rows exist.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    if(selectMode) {
                        listener.onItemCheck(position);
                    } else {
                        listener.onItemClick(position);
                    }
                }
            }
        });

        return convertView;
    }

    public void setListener(ItemListener l) {
        this.listener = l;
    }

    public interface ItemListener {
        public void onItemCheck(int position);
        public void onItemClick(int position);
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

    class BdViewHolder {
        public TextView nameText;
        public TextView statusText;
        public TextView reasonText;
        public ImageView checkBox;
    }
}
