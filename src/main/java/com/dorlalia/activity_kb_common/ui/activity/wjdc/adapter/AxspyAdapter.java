/*
 * Shows AxspyBean questions one per row, each with a seek bar that sets a score up to the
 * question's full marks and a remark box, and writes every change straight back into the bean. The
 * caller fills the adapter with setItems, may lock input with setEditable, and reads the edited
 * beans back through getItems. getView inflates a new row each time, so the listeners it adds
 * never pile up on a reused view.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdc.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.AxspyBean;

import java.util.ArrayList;
import java.util.List;

public class AxspyAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private String editable="1";
    private List<AxspyBean> items = new ArrayList();

    public AxspyAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<AxspyBean> items){
        if (!this.items.isEmpty()){
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so it holds the scores and remarks the user has
     * entered.
     */
    public List<AxspyBean> getItems() {
        return items;
    }

    /**
     * Only the value "1" enables input, and it applies to rows built by later getView calls.
     */
    public void setEditable(String editable) {
        this.editable = editable;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // 不复用convertView，每次重新创建视图
        convertView = inflater.inflate(R.layout.axspy_list_view_text, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        convertView.setTag(holder);
        AxspyBean bean = items.get(position);
        if(null!=bean.getPybz()){
            holder.axspyEditBz.setText(bean.getPybz().trim());
        }else {
            holder.axspyEditBz.setText("");
        }
        // For tg "Q1" and fz "10" this reads "题目：Q1(10分)".
        holder.axspyTextTg.setText("题目："+bean.getTg()+"("+bean.getFz()+"分"+")");
        holder.axspyTextDa.setText("答案："+bean.getDa());

        //seekbar
        holder.seekBar1.setMax(Integer.parseInt(bean.getFz()));
        // fz must be a whole number, because it sets the bar's maximum. A blank or missing df
        // shows as 0. With fz "10" and df " 7", the bar sits at 7 of 10 and the label shows " 7分",
        // untrimmed.
        if(bean.getDf()!=null&&bean.getDf().trim().length()>0){
            holder.seekBar1.setProgress(Integer.parseInt(bean.getDf().trim()));
            holder.seekBarValue.setText(bean.getDf()+"分");
        }else{
            holder.seekBar1.setProgress(0);
            holder.seekBarValue.setText("0分");
        }
        // The listener is attached after setProgress, so the initial position is not written back
        // into the bean.
        holder.seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stores the score in df as a string, the same form the bean arrived in.
                bean.setDf(String.valueOf(holder.seekBar1.getProgress()));
                holder.seekBarValue.setText(String.valueOf(holder.seekBar1.getProgress())+"分");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The watcher is added after setText for the same reason, so loading the remark does not
        // trigger a write back. The stored remark is the untrimmed text.
        holder.axspyEditBz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(null!=s.toString()){
                    bean.setPybz(s.toString());
                }
            }
        });

        // Any other value, including an empty string, disables both the remark box and the seek
        // bar.
        if(editable.equals("1")){
            holder.axspyEditBz.setEnabled(true);
            holder.seekBar1.setEnabled(true);
        }else {
            holder.axspyEditBz.setEnabled(false);
            holder.seekBar1.setEnabled(false);
        }
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.axspy_text_da)
        TextView axspyTextDa;
        @Bind(R.id.axspy_text_tg)
        TextView axspyTextTg;
        @Bind(R.id.seekBar1)
        SeekBar seekBar1;
        @Bind(R.id.seekBar_value)
        TextView seekBarValue;
        @Bind(R.id.axspy_edit_bz)
        EditText axspyEditBz;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
