/*
 * Supplies the rows of a list of BzrpjBean entries and decides, for each row, what its button
 * does. replaceItems and clearItems change the adapter's own list and ask the list to redraw.
 * getView then fills a new or recycled row: it trims and joins the start and end times and checks
 * whether the current time lies between them. It combines that result with the bean's pjzt value
 * and the role given to the constructor to pick an action code. The click listener reads that code
 * to open BzrpjTjActivity in submit or view mode, or to show a message dialog that only its button
 * can close.
 */
package com.dorlalia.activity_kb_common.ui.activity.bzrpj.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bzrpj.bean.BzrpjBean;
import com.dorlalia.activity_kb_common.ui.activity.bzrpj.BzrpjTjActivity;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import config.ColorUtil;

public class BzrpjAdapter extends  BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    private List<BzrpjBean> items;
    /**
     * Compared against "1" in getView, where that value changes colors and makes unrated rows
     * view-only; it must be non-null because equals is called on it.
     */
    private String role;
    /**
     * getView replaces this formatter on every row before parsing, so this initial pattern is
     * never the one used to parse.
     */
    private DateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd hh:mm");//设置日期格式
    public BzrpjAdapter(Context context,String role){
        this.role=role;
        this.items=new ArrayList<BzrpjBean>();
        this.context=context;
        this.inflater=LayoutInflater.from(context);
    }
    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * do not show until the next call; a null argument makes addAll throw.
     */
    public void replaceItems(List<BzrpjBean> xxMsgItems){
        if(!items.isEmpty()){
            items.clear();
        }
        items.addAll(xxMsgItems);
        notifyDataSetChanged();
    }

    public void clearItems(){
        items.clear();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and bound; a recycled row reuses the holder stored in its
        // tag, so every value set below must be set again or the previous bean's text would
        // remain.
        if (convertView== null){
            convertView=inflater.inflate(R.layout.bzrpj_list_view_text,parent,false);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }

        final BzrpjBean bean=items.get(position);
        holder.mAdapterBzrpjTextBjmc.setText(bean.getBjmc());
        holder.mAdapterBzrpjTextBzr.setText(bean.getBzrxm());
        holder.mAdapterBzrpjTextPjlc.setText(bean.getPjlcmc());
        //截取评价起止时间
        if(bean.getSjq()!=null&&bean.getSjq().length()>16){
            // Both times are cut to their first 16 characters, the length of the yyyy-MM-dd HH:mm
            // form, so a value with trailing seconds shows and parses to the minute; the bean
            // itself is changed, so the shortened values are also what the intents carry.
            bean.setSjq(bean.getSjq().substring(0,16));
        }
        if(bean.getSjz()!=null&&bean.getSjz().length()>16){
            bean.setSjz(bean.getSjz().substring(0,16));
        }
        // The range text is shown only when both ends are non-blank; otherwise the field is
        // emptied so a recycled row does not keep an old range.
        if(bean.getSjq()!=null&&bean.getSjq().trim().length()>0&&bean.getSjz()!=null&&bean.getSjz().trim().length()>0){
            holder.mAdapterBzrpjTextPjsj.setText(bean.getSjq()+"~"+bean.getSjz());
        }else{
            holder.mAdapterBzrpjTextPjsj.setText("");
        }
        // 当前时间是否在评价时间段内
        boolean inRange=false;
        try {
            // The pattern is chosen from the start time's length alone and then used for both
            // ends. A start of 16 or more characters selects the 24-hour minute form, and anything
            // shorter selects the date-only form. If the start has minutes but the end is only a
            // date, parsing the end throws and the row falls into the catch below.
            if(bean.getSjq() != null && bean.getSjq().trim().length() >=16){
                dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置日期格式
            } else {
                dateFormat=new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
            }

            // A missing end is sent to the same catch as a bad format, which leaves inRange false.
            if(bean.getSjq()==null||bean.getSjz()==null){
                throw new ParseException("null", 0);
            }
            Date date2 =dateFormat.parse(bean.getSjq());
            Date date3 = dateFormat.parse(bean.getSjz());
            Date date=new Date();

            // Both bounds are exclusive: a row is in range only if now is strictly after the start
            // and strictly before the end.
            if(! (date.getTime()>date2.getTime() && date.getTime() < date3.getTime())){
                if (role.equals("1")){
                    holder.mAdapterBzrpjTextPjsj.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                }else {
                    holder.mAdapterBzrpjTextPjsj.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                }
            } else {
                inRange=true;
                holder.mAdapterBzrpjTextPjsj.setTextColor(ColorUtil.getColor(context, R.color.textcol));
            }
        } catch (ParseException e) {
            // On a missing or unparsable time the color is reset and inRange stays false.
            holder.mAdapterBzrpjTextPjsj.setTextColor(ColorUtil.getColor(context, R.color.textcol));
            e.printStackTrace();
        }
        //根据评价状态不同动作不同
        String action="1"; // 1.提交评价  0.查看  2.不在评价时间段内,无法评价  4.提示未评价
        // The default code "1" (submit) survives only for an unrated row that is in range and
        // whose role is not "1". For an unrated row, role "1" always gets a view button, code 4
        // and a red status, whatever the time. Other roles get the rate button, which gives code 2
        // when out of range. Example: role "2", a failed parse and pjzt "0" give inRange false and
        // therefore code 2.
        if(bean.getPjzt()!=null && bean.getPjzt().equals("0")){
            holder.mAdapterBzrpjTextPjzt.setText("未评价");
            holder.mAdapterBzrpjTextPjzt.setTextColor(ColorUtil.getColor(context,R.color.textcol));
            if(inRange){
                if (!this.role.equals("1")){
                    holder.mAdapterBzrpjBtnPj.setText("评价");
                }else {
                    holder.mAdapterBzrpjTextPjzt.setTextColor(ColorUtil.getColor(context,R.color.red_fzs));
                    holder.mAdapterBzrpjBtnPj.setText("查看");
                    action="4";
                }
            }else{
                if (!this.role.equals("1")){
                    holder.mAdapterBzrpjBtnPj.setText("评价");
                    action="2";
                }else {
                    holder.mAdapterBzrpjBtnPj.setText("查看");
                    holder.mAdapterBzrpjTextPjzt.setTextColor(ColorUtil.getColor(context,R.color.red_fzs));
                    action="4";
                }
            }
        }  else {
            // Any pjzt other than "0", including null, ends with code 0 and a view button; only
            // "1" also sets a status text.
            if(bean.getPjzt()!=null && bean.getPjzt().equals("1")){
                //已评价
                holder.mAdapterBzrpjTextPjzt.setTextColor(ColorUtil.getColor(context,R.color.textcol));
                holder.mAdapterBzrpjTextPjzt.setText("已评价");
                holder.mAdapterBzrpjBtnPj.setText("查看");
            }else{
                holder.mAdapterBzrpjTextPjzt.setText("");
                holder.mAdapterBzrpjBtnPj.setText("查看");
            }
            action="0";
        }
        // The listener is replaced on every call, so a recycled button never acts on an earlier
        // row; it captures this row's bean and code.
        final String finalAction = action;
        holder.mAdapterBzrpjBtnPj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes 1 and 0 send the same extras and differ only in ZT: "0" for submitting and
                // "1" for viewing.
                if(finalAction.equals("1")){
                    Intent intent;
                    intent=new Intent(context,BzrpjTjActivity.class);
                    intent.putExtra("ZT","0");//提交
                    intent.putExtra("BJMC",bean.getBjmc());
                    intent.putExtra("BZR",bean.getBzrxm());
                    intent.putExtra("PJLC",bean.getPjlcmc());
                    intent.putExtra("PJSJ",bean.getSjq()+"~"+bean.getSjz());
                    intent.putExtra("BJDM",bean.getBjdm());
                    intent.putExtra("BZRDM",bean.getBzrdm());
                    intent.putExtra("PJLCDM",bean.getPjlcdm());
                    context.startActivity(intent);
                } else if(finalAction.equals("2")){
                    //不在评价时间段内 提示不能评价
                    final CustomDialog mCustomeDialog= new CustomDialog.Builder(context)
                            .setMessage("不在评价时间区段内，无法评价！")
                            .setPositiveButton("确定", new  DialogInterface.OnClickListener(){
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();

                    // With cancel disabled, the dialog stays open until its positive button is
                    // pressed, which cancels it.
                    mCustomeDialog.setCancelable(false);
                    mCustomeDialog.show();
                }else if(finalAction.equals("0")){
                   Intent intent;
                    intent=new Intent(context,BzrpjTjActivity.class);
                    intent.putExtra("ZT","1");//查看
                    intent.putExtra("BJMC",bean.getBjmc());
                    intent.putExtra("BZR",bean.getBzrxm());
                    intent.putExtra("PJLC",bean.getPjlcmc());
                    intent.putExtra("PJSJ",bean.getSjq()+"~"+bean.getSjz());
                    intent.putExtra("BJDM",bean.getBjdm());
                    intent.putExtra("BZRDM",bean.getBzrdm());
                    intent.putExtra("PJLCDM",bean.getPjlcdm());
                    context.startActivity(intent);
                }else if (finalAction.equals("4")){
                    final CustomDialog mCustomeDialog= new CustomDialog.Builder(context)
                            .setMessage("未评价！")
                            .setPositiveButton("确定", new  DialogInterface.OnClickListener(){
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();

                    mCustomeDialog.setCancelable(false);
                    mCustomeDialog.show();
                }
            }
        });

        return convertView;
    }

    /**
     * Holds the six row views that ButterKnife.bind fills in the constructor, so getView skips the
     * lookups on recycled rows.
     */
    static class ViewHolder {
        @Bind(R.id.adapter_bzrpj_text_bjmc)
        TextView mAdapterBzrpjTextBjmc;
        @Bind(R.id.adapter_bzrpj_text_bzr)
        TextView mAdapterBzrpjTextBzr;
        @Bind(R.id.adapter_bzrpj_text_pjlc)
        TextView mAdapterBzrpjTextPjlc;
        @Bind(R.id.adapter_bzrpj_text_pjsj)
        TextView mAdapterBzrpjTextPjsj;
        @Bind(R.id.adapter_bzrpj_text_pjzt)
        TextView mAdapterBzrpjTextPjzt;
        @Bind(R.id.adapter_bzrpj_btn_pj)
        TextView mAdapterBzrpjBtnPj;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
