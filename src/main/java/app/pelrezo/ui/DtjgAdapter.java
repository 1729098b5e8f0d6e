/*
 * Shows one row per DtjgBean answer option, with a running number, the option text and a count of
 * correct answers out of all answers. setItems replaces the contents and refreshes the list.
 * setMode chooses whether rows are marked right or wrong, and it must be set before rows are
 * drawn, because getView reads it on every row.
 */
package app.pelrezo.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.DtjgBean;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;

public class DtjgAdapter extends BaseAdapter {

    private Context context;
    private List<DtjgBean> items;
    /**
     * Display mode. Only the value "2" turns on the right/wrong marking in getView.
     */
    private String mode;

    public DtjgAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not show.
     */
    public void setItems(List<DtjgBean> items){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setMode(String mode){
        this.mode = mode;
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

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view != null){
            holder = (ViewHolder) view.getTag();
        }else{
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_ktlx_jg, null);
            holder.xhText = (TextView) view.findViewById(R.id.ktlx_jg_xh);
            holder.wdhdText = (TextView)view.findViewById(R.id.ktlx_jg_wdhd);
            holder.msText = (TextView)view.findViewById(R.id.ktlx_jg_ms);
            holder.zqIcon = (ImageView)view.findViewById(R.id.ltlx_jg_zqiv);
            holder.bannerLayout = (LinearLayout)view.findViewById(R.id.ktlx_jg_banner);
            view.setTag(holder);
        }

        DtjgBean item = items.get(i);

        // Numbers rows from 1, so position 0 shows "1." and position 4 shows "5.".
        holder.xhText.setText((i + 1) + ".");

        holder.wdhdText.setText(item.getXxbh());

        // Empty counts show as 0. With ok "" and hj "12", the row reads as 0 correct out of 12
        // answers.
        holder.msText.setText((item.getOk().equals("") ? "0" : item.getOk()) + "人答对/共" +
                (item.getHj().equals("") ? "0" : item.getHj()) + "人答题");

        // Every branch sets the icon visibility, background and text color, because a recycled row
        // would otherwise keep the look of the row it last showed.
        if (mode.equals("2")){

            holder.zqIcon.setVisibility(View.VISIBLE);

            // In mode 2, iszq "1" marks the option correct with the checked icon and theme color,
            // and "0" marks it wrong with the error icon and red. Any other value falls back to
            // the plain look.
            if (item.getIszq().equals("1")){

                holder.zqIcon.setImageResource(R.drawable.ktlx_xx_checked);
                holder.bannerLayout.setBackgroundColor(Color.parseColor("#EDF8FE"));
                holder.wdhdText.setTextColor(ColorUtil.getColor(context, R.color.theme_mint_blue));

            }else if (item.getIszq().equals("0")){
                holder.zqIcon.setImageResource(R.drawable.ktlx_err);
                holder.bannerLayout.setBackgroundColor(Color.parseColor("#FEF3F1"));
                holder.wdhdText.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
            }else{
                holder.zqIcon.setVisibility(View.GONE);
                holder.bannerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.wdhdText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
            }

        }else{
            holder.zqIcon.setVisibility(View.GONE);
            holder.bannerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.wdhdText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        }

        return view;
    }

    class ViewHolder{
        public TextView xhText;
        public TextView wdhdText;
        public TextView msText;
        public ImageView zqIcon;
        public LinearLayout bannerLayout;
    }

}
