/*
 * Backs a list of TmBean rows, each showing tx, a yyjrs/totalCount counter and a status button.
 * The caller passes a ReviewListener to the constructor and sets totalCount through setTotalCount.
 * getView compares each row's yyjrs with totalCount as strings to choose the row's state. A row
 * that has reached totalCount shows "批阅完" with no action. A row with any other non-blank count
 * shows "批阅" and hands its TmBean to the listener on tap, and a row with no count hides the
 * button.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.TmBean;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;
import config.DrawableUtil;

public class WjdcSyTmAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<TmBean> items = new ArrayList<>();
    private ReviewListener listener;
    /**
     * Compared as text with each row's yyjrs; changing it does not redraw rows by itself.
     */
    private Integer totalCount=0;

    public WjdcSyTmAdapter(Context context,ReviewListener listener) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the elements into the adapter's own list, then redraws.
     */
    public void setItems(List<TmBean> items){
        if(!this.items.isEmpty()){
            this.items.clear();
        }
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
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.wjdc_list_tm_view_text, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final TmBean item = items.get(position);


        viewHolder.dj_text_tx.setText(item.getTx());
        // Shows e.g. "3/5" for yyjrs "3" with totalCount 5.
        viewHolder.dj_text_yzdrs.setText(item.getYyjrs()+"/"+totalCount);
        // Finished only when yyjrs equals totalCount and is not "0": yyjrs "5" with totalCount 5
        // lands here, while "0" with totalCount 0 passes both branches to the hidden state.
        if(item.getYyjrs()!=null && item.getYyjrs().trim().length()>0 && !item.getYyjrs().trim().equals("0") && item.getYyjrs().trim().equals(""+totalCount)) {
            viewHolder.dj_text_zt.setText("批阅完");
            viewHolder.dj_text_zt.setVisibility(View.VISIBLE);
            viewHolder.dj_text_zt.setBackground(DrawableUtil.getDrawable(context,R.drawable.fzs_btn_radius));
            viewHolder.dj_text_yzdrs.setTextColor(ColorUtil.getColor(context, R.color.color_zspj_7));
            // An empty listener replaces any review listener left on a recycled row, so a finished
            // row does nothing when tapped.
            viewHolder.dj_text_zt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }else if(item.getYyjrs()!=null && item.getYyjrs().trim().length()>0 && !item.getYyjrs().trim().equals(totalCount+"")) {
            // Reached for any other non-blank count, e.g. "3" with totalCount 5.
            viewHolder.dj_text_zt.setText("批阅");
            viewHolder.dj_text_yzdrs.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
            viewHolder.dj_text_zt.setBackground(DrawableUtil.getDrawable(context,R.drawable.blue_btn_radius));
            viewHolder.dj_text_zt.setVisibility(View.VISIBLE);
            viewHolder.dj_text_zt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   // With no listener the tap is ignored.
                   if(listener!=null){
                       listener.onReview(item);
                   }
                }
            });
        }else{
            // Covers null or blank yyjrs and the "0"/0 case; the view is GONE, so it cannot
            // receive taps.
            viewHolder.dj_text_zt.setVisibility(View.GONE);
            viewHolder.dj_text_yzdrs.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        }
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.dj_text_tx)
        TextView dj_text_tx;
        @Bind(R.id.dj_text_yzdrs)
        TextView dj_text_yzdrs;
        @Bind(R.id.dj_text_zt)
        TextView dj_text_zt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Call before setItems or follow with notifyDataSetChanged, because rows only show the new
     * value when they are next drawn.
     */
    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Receives the TmBean of the row whose "批阅" button was tapped.
     */
    public interface ReviewListener{
        void onReview(TmBean tmBean);
    }



}
