/*
 * Binds each Stxx record to a card row and builds one label/value line for each entry in its stzw
 * list at bind time. The type string given to the constructor picks the mode. In "0" mode the row
 * shows the join-time row and hides the action button. In "1" mode it shows the button, labelled
 * from the record's cz. Button clicks pass the row position to the OnApplyClickListener. Through
 * getItems and the public items field the owner reaches the very list being drawn, and edits show
 * only after notifyDataSetChanged.
 */
package com.dorlalia.activity_kb_common.ui.activity.stxx;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Stxx;
import com.dorlalia.activity_kb_common.bean.StzwBean;

import java.util.ArrayList;

public class StxxAdapter extends RecyclerView.Adapter<StxxAdapter.ViewHolder>{

    /**
     * The list that rows are drawn from. setItems copies into it rather than replacing the
     * reference, so the object returned by getItems stays the same.
     */
    public ArrayList<Stxx> items;
    private  Context context;
    /**
     * Only "0" and "1" change the button and join-row visibility. With any other value, both keep
     * whatever state the inflated or recycled view already had.
     */
    private String type;
    private OnApplyClickListener listener;

    /**
     * Looks up the row's views once per inflated item layout so that binding does not search the
     * view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView,codeView, timeView,ownerView,typeView,scaleView,joinTimeView,addressView,remarkView,actionButton;
        public LinearLayout positionsLayout,joinLayout;
        public ViewHolder(View view) {
          super(view);
            titleView=(TextView)view.findViewById(R.id.torledex_xinxi_adapter_stmc);
            codeView=(TextView)view.findViewById(R.id.torledex_xinxi_adapter_zgbm);
            timeView=(TextView)view.findViewById(R.id.torledex_xinxi_adapter_clsj);
            ownerView=(TextView)view.findViewById(R.id.torledex_xinxi_adapter_fqr);
            typeView=(TextView)view.findViewById(R.id.torledex_xinxi_adapter_stxz);
            scaleView=(TextView)view.findViewById(R.id.torledex_xinxi_adapter_stgm);
            joinTimeView=(TextView)view.findViewById(R.id.torledex_xinxi_adapter_jrsj);
            addressView=(TextView)view.findViewById(R.id.torledex_xinxi_adapter_stzz);
            remarkView=(TextView)view.findViewById(R.id.torledex_xinxi_adapter_bz);
            actionButton=(TextView)view.findViewById(R.id.torledex_xinxi_adapter_sq);
            positionsLayout=(LinearLayout)view.findViewById(R.id.torledex_xinxi_adapter_zw_layout);
            joinLayout=(LinearLayout)view.findViewById(R.id.torledex_xinxi_adapter_jrsj_layout);
        }

    }

    public StxxAdapter(Context context,String type,OnApplyClickListener listener) {
        this.context = context;
        items=new ArrayList<>();
        this.type=type;
        this.listener=listener;
    }

    @Override
    public StxxAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.torledex_xingxi_item, parent, false);
        ViewHolder vh = new ViewHolder(v);

        return vh;
    }

    public ArrayList<Stxx> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The title is stdj in square brackets followed by stmc; for example, stdj "A" and stmc
        // "Chess" give "[A]Chess".
        holder.titleView.setText("["+items.get(position).getStdj()+"]"+items.get(position).getStmc());
        holder.codeView.setText(items.get(position).getZgbm());
        holder.timeView.setText(items.get(position).getClsj());
        holder.ownerView.setText(items.get(position).getFqr());
        holder.typeView.setText(items.get(position).getStxz());
        holder.scaleView.setText(items.get(position).getStgm());
        holder.joinTimeView.setText(items.get(position).getJrsj());
        // Address and remark are hidden when null or empty, so the card does not show blank lines
        // for them.
        if(items.get(position).getStzz()!=null && items.get(position).getStzz().length()>0) {
            holder.addressView.setVisibility(View.VISIBLE);
            holder.addressView.setText(items.get(position).getStzz());
        }else{
            holder.addressView.setVisibility(View.GONE);
        }
        if(items.get(position).getBz()!=null && items.get(position).getBz().length()>0) {
            holder.remarkView.setVisibility(View.VISIBLE);
            holder.remarkView.setText(items.get(position).getBz());
        }else {
            holder.remarkView.setVisibility(View.GONE);
        }

        // A recycled holder still holds the lines added for its previous record. Without this
        // clear, those lines would pile up under the new ones.
        holder.positionsLayout.removeAllViews();
        // Each stzw entry is cast to StzwBean and becomes one horizontal line: a grey label of
        // zwmc plus a full-width colon, followed by a darker ryxm value filling the rest of the
        // width.
        for(int i=0;i<items.get(position).getStzw().size();i++){
            LinearLayout linearLayout=new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(10,10,10,10);
            linearLayout.setLayoutParams(params);

            TextView textView1=new TextView(context);
            LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            textView1.setLayoutParams(params1);
            textView1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            textView1.setTextSize(14);
            textView1.setTextColor(Color.parseColor("#666666"));
            textView1.setText(((StzwBean) items.get(position).getStzw().get(i)).getZwmc()+"：");

            TextView textView2=new TextView(context);
            LinearLayout.LayoutParams params2=new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView2.setLayoutParams(params2);
            textView2.setText(((StzwBean) items.get(position).getStzw().get(i)).getRyxm());
            textView2.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            textView2.setTextSize(14);
            textView2.setTextColor(Color.parseColor("#333333"));


            linearLayout.addView(textView1);
            linearLayout.addView(textView2);
            holder.positionsLayout.addView(linearLayout);
        }
        // The positions block is hidden when the record has no stzw entries.
        if(items.get(position).getStzw().size()>0)
            holder.positionsLayout.setVisibility(View.VISIBLE);
        else
            holder.positionsLayout.setVisibility(View.GONE);

        if(type.equals("0")){
            holder.joinLayout.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.GONE);

        }else if(type.equals("1")){
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.joinLayout.setVisibility(View.GONE);
            // cz "0" and "1" each choose one of two button labels. Any other cz keeps the text the
            // recycled view already had.
            if(items.get(position).getCz().equals("0"))
                holder.actionButton.setText("[申请]");
            else if(items.get(position).getCz().equals("1"))
                holder.actionButton.setText("[撤销申请]");
        }
        // The position is captured at bind time and handed to the listener. The click handler is
        // set in every mode, even when the button is hidden.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onApplyClick(position);
            }
        });

    }
    /**
     * Replaces the contents, not the list object, and redraws every row. Passing getItems() itself
     * leaves the list empty, because the list is cleared before the copy.
     */
    public void setItems(ArrayList<Stxx> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Implemented by the owning fragment. It receives the adapter position of the row whose button
     * was clicked.
     */
    public interface OnApplyClickListener{
        public void onApplyClick(final int position);
    }
}
