/*
 * Lists JxhdStateByKciBean entries as rows, recycling views through a ViewHolder. Each row's label
 * comes from its custom menu entry when there is one and otherwise from its service name. A mode
 * flag decides whether a marker image shows for each row. Tapping a row's text calls the
 * OnItemActionListener with that row's entry and position, which the adapter recovers from the
 * view's tag.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgc.adapter;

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
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdStateByKciBean;

import java.util.List;

/* 个人填报*/
public class JxhdGrTbAdapter extends BaseAdapter implements View.OnClickListener{
    private Context context;
    /**
     * The list passed to the constructor is kept, not copied, so addItems also appends to the
     * caller's list.
     */
    private List<JxhdStateByKciBean.ResultSetBean> datas;
    private LayoutInflater inflater;
    /**
     * In mode 1, each row's marker visibility is set from its state fields. In mode 0 it is left
     * unchanged.
     */
    private int flag;
    private OnItemActionListener listener;

    public JxhdGrTbAdapter(Context context, List<JxhdStateByKciBean.ResultSetBean> datas, int flag, OnItemActionListener onItemActionListener) {
        this.context = context;
        this.datas = datas ;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.flag = flag;
        listener = onItemActionListener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        JxhdGrTbAdapter.ViewHolder viewHolder=null;
        if(view!=null){
            viewHolder = (JxhdGrTbAdapter.ViewHolder) view.getTag();
        }else{
            view =  inflater.inflate(R.layout.adapter_jxhd_gr_item, viewGroup, false);
            viewHolder = new JxhdGrTbAdapter.ViewHolder(view);
            view.setTag(viewHolder);
        }
        JxhdStateByKciBean.ResultSetBean bean = datas.get(i);
        // For custom menu rows, and in mode 0, nr_hd visibility is not set here, so the row keeps
        // whatever visibility the layout or a recycled row left on it.
        if(bean.getZdyMenuBean()!=null){
            viewHolder.nr_dyn.setText(bean.getZdyMenuBean().getName());
        }else{
            viewHolder.nr_dyn.setText(bean.getServicename());
            if(flag == 0){
            }else if(flag == 1){
                // In mode 1 the marker shows for level "1" with jsstate "1", and for level "2"
                // with jsstate "1" and xsstate "0". Level "0" and every other combination hide it.
                if(bean.getLevel().equals("0")){
                    viewHolder.nr_hd.setVisibility(View.INVISIBLE);
                }else if(bean.getLevel().equals("1")&&bean.getJsstate().equals("1")){
                    viewHolder.nr_hd.setVisibility(View.VISIBLE);
                }else if(bean.getLevel().equals("2")&&bean.getJsstate().equals("1")&&bean.getXsstate().equals("0")){
                    viewHolder.nr_hd.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.nr_hd.setVisibility(View.INVISIBLE);
                }
            }

        }
        viewHolder.nr_dyn.setOnClickListener(this);
        // The position is stored on the text view so onClick can look up the entry without holding
        // a reference per row.
        viewHolder.nr_dyn.setTag(i);
        return view;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must do so for the new rows to appear.
     */
    public void addItems(List<JxhdStateByKciBean.ResultSetBean> datas) {
        this.datas.addAll(datas);
    }

    static class ViewHolder {
        @Bind(R.id.nr_dyn)
        TextView nr_dyn;
        @Bind(R.id.hd)
        ImageView nr_hd;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.nr_dyn:
                // Reads back the position tag set in getView and passes both the entry at that
                // position and the position itself.
                listener.onItemAction(view, datas.get((Integer)(view.getTag())), (Integer)(view.getTag()));
                break;
            default:
                break;
        }
    }

    public interface OnItemActionListener {
        void onItemAction(View view, JxhdStateByKciBean.ResultSetBean id, int position);
    }
}
