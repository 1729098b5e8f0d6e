/*
 * Shows a list of StuScoreBean rows using one of two row layouts, chosen by a mode string: "1"
 * selects stuscore_yx_text and any other value selects stuscore_ys_text. setData replaces the rows
 * and the mode together. getView then inflates a row, binds its views through bindViews and fills
 * them through fillRow. All three read the same mode field, so they agree on which views a row
 * has.
 */
package com.dorlalia.activity_kb_common.ui.activity.score;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.StuScoreBean;
import config.ColorUtil;
import com.dorlalia.util.LogUtil3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScoreListAdapter extends BaseAdapter {
    private Context context;
    private List<StuScoreBean> items;
    private LayoutInflater inflater;
    /**
     * Starts empty, so rows use the stuscore_ys_text layout until setData passes "1".
     */
    private String mode="";
    public ScoreListAdapter(Context con) {
        super();
        this.context = con;
        items = new ArrayList<StuScoreBean>();
        // The inflater comes from the constructor's context and is used for every row.
        inflater = (LayoutInflater) con.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }
  /**
   * Copies each element of orders into the adapter's own list, so the caller's list object is not
   * kept. The mode is stored before notifyDataSetChanged, so rows drawn after that call use the
   * matching layout.
   */
  public void setData(List<StuScoreBean> orders,String mode1) {
        if (!items.isEmpty()) {
            items.clear();
        }
        mode=mode1;
        Iterator<StuScoreBean> iter = orders.iterator();
        while (iter.hasNext()) {
            StuScoreBean order = iter.next();
            items.add(order);
        }
        notifyDataSetChanged();
    }
    public int getCount() {
        return items.size();
    }

  public Object getItem(int position) {
        return items.get(position);
    }
   public long getItemId(int position) {
        // The id is just the position, so an id names a slot rather than a particular StuScoreBean
        // once the data changes.
        return position;
    }
  /**
   * convertView is never reused: each call inflates a new row without a parent, so fillRow always
   * starts from the layout's default text colours and visibilities.
   */
  public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        final ViewHolder holder = new ViewHolder();
        LogUtil3.log("","stuscoregetView"+mode);
        //每次都重新加载布局
        if(mode.equals("1")){
            rowView = inflater.inflate(R.layout.stuscore_yx_text,null);
        }else {
            rowView = inflater.inflate(R.layout.stuscore_ys_text,null);
        }
        bindViews(rowView, holder);
        rowView.setTag(holder);
        fillRow(holder, position);
        return rowView;
    }

    /**
     * Which fields are set depends on the mode. In mode "1", pscjText, qzcjText, qmcjText and
     * jncjText stay null; in any other mode, qdxfText, xfjdText, jdText, pmText, bjpmText and
     * bzLayout stay null.
     */
    static class ViewHolder {
        public TextView kcmcText;
        public TextView xfText;
        public TextView yxcjText;
        public TextView bzText;
        public TextView lbText;
        public TextView khfsText;
        public TextView xdxzText;
        public TextView qdxfText;
        public TextView jdText;
        public TextView xfjdText;
        public TextView pscjText;
        public TextView qzcjText;
        public TextView qmcjText;
        public TextView jncjText;
        public TextView fxbzText;
        public TextView pmText;
        public TextView bjpmText;
        public LinearLayout bzLayout;
        public LinearLayout bkFlagLayout;

    }
//清除
    public void clear() {
       // Only the rows are removed; the mode stays as the last setData left it.
       items.clear();
        notifyDataSetChanged();
    }

 //视图绑定
    private void bindViews(View rowView, ViewHolder holder) {
        // Both branches look up some of the same ids, because both layouts contain views with
        // those ids. fxbzText reads stuscore_text_fxbj_text in both branches.
        if(mode.equals("1")){
            holder.kcmcText = (TextView) rowView.findViewById(R.id.stuscore_text_kcmc_text);
            holder.lbText = (TextView) rowView.findViewById(R.id.stuscore_text_lb_text);
            holder.xdxzText = (TextView) rowView.findViewById(R.id.stuscore_text_xdxz_text);
            holder.yxcjText = (TextView) rowView.findViewById(R.id.stuscore_text_yxcj_text);
            holder.khfsText = (TextView) rowView.findViewById(R.id.stuscore_text_khfs_text);
            holder.qdxfText = (TextView) rowView.findViewById(R.id.stuscore_text_qdxf_text);
            holder.xfText = (TextView) rowView.findViewById(R.id.stuscore_text_xf_text);
            holder.xfjdText = (TextView) rowView.findViewById(R.id.stuscore_text_xfjd_text);
            holder.jdText = (TextView) rowView.findViewById(R.id.stuscore_text_jd_text);
            holder.bzText = (TextView) rowView.findViewById(R.id.stuscore_text_bz_text);
            holder.pmText = (TextView) rowView.findViewById(R.id.stuscore_text_pm_text);
            holder.bjpmText = (TextView) rowView.findViewById(R.id.stuscore_text_bjpm);
            holder.bzLayout = (LinearLayout) rowView.findViewById(R.id.stuscore_text_bz_ll);
            holder.fxbzText = (TextView)rowView.findViewById(R.id.stuscore_text_fxbj_text);
            holder.bkFlagLayout=(LinearLayout) rowView.findViewById(R.id.bk_flag);
        }else{
            // Views that exist only in the other layout are not looked up here, and fillRow's
            // matching branch does not touch them.
            holder.kcmcText = (TextView) rowView.findViewById(R.id.stuscore_text_kcmc_text);
            holder.lbText = (TextView) rowView.findViewById(R.id.stuscore_text_lb_text);
            holder.xdxzText = (TextView) rowView.findViewById(R.id.stuscore_text_xdxz_text);
            holder.yxcjText = (TextView) rowView.findViewById(R.id.stuscore_text_yxcj_text);
            holder.khfsText = (TextView) rowView.findViewById(R.id.stuscore_text_khfs_text);
            holder.pscjText = (TextView) rowView.findViewById(R.id.stuscore_text_pscj_text);
            holder.xfText = (TextView) rowView.findViewById(R.id.stuscore_text_xf_text);
            holder.qzcjText = (TextView) rowView.findViewById(R.id.stuscore_text_qzcj_text);
            holder.fxbzText = (TextView) rowView.findViewById(R.id.stuscore_text_fxbj_text);
            holder.qmcjText = (TextView) rowView.findViewById(R.id.stuscore_text_qmcj_text);
            holder.bzText = (TextView) rowView.findViewById(R.id.stuscore_text_bz_text);
            holder.jncjText = (TextView) rowView.findViewById(R.id.stuscore_text_jncj_text);
            holder.bkFlagLayout=(LinearLayout) rowView.findViewById(R.id.bk_flag);
        }
    }

  //填充数据
    private void fillRow(final ViewHolder holder, final int position) {
        // The position must lie within the current items, as getView receives it from the list for
        // a count taken from getCount.
        final StuScoreBean xsxx = items.get(position);
        if(mode.equals("1")){
            holder.kcmcText.setText(xsxx.getKcmc());
            holder.lbText.setText(xsxx.getKclb());
            holder.xdxzText.setText(xsxx.getXdxz());
            holder.yxcjText.setText(xsxx.getKscj());
            // The trimmed getKscjm value is parsed only when it is non-empty, and the shown
            // getKscj text turns red when it is below 60. For example, "59.5" gives red while "60"
            // keeps the layout's colour.
            if(!xsxx.getKscjm().trim().equals("")){
                if(Float.valueOf(xsxx.getKscjm())<60){
                    holder.yxcjText.setTextColor(ColorUtil.getColor(context, R.color.red));
                }
            }
            holder.khfsText.setText(xsxx.getKhfs());
            holder.qdxfText.setText(xsxx.getQdxf());
            holder.xfText.setText(xsxx.getXf());
            holder.xfjdText.setText(xsxx.getXfj());
            holder.jdText.setText(xsxx.getJd());
            // In this layout a blank getBz hides the whole bzLayout, rather than showing an empty
            // bzText.
            if(xsxx.getBz().trim().equals("")){
                holder.bzLayout.setVisibility(View.GONE);
            }else {
                holder.bzLayout.setVisibility(View.VISIBLE);
                holder.bzText.setText(xsxx.getBz());
            }
            holder.pmText.setText(xsxx.getKcpm());
            holder.bjpmText.setText(xsxx.getSkbjpm());
            holder.fxbzText.setText(xsxx.getFxbz());
        }else {
            holder.kcmcText.setText(xsxx.getKcmc());
            holder.lbText.setText(xsxx.getKclb());
            holder.xdxzText.setText(xsxx.getXdxz());
            holder.yxcjText.setText(xsxx.getKscj());
            if(!xsxx.getKscjm().trim().equals("")){
                if(Float.valueOf(xsxx.getKscjm())<60){
                    holder.yxcjText.setTextColor(ColorUtil.getColor(context, R.color.red));
                }
            }
            holder.khfsText.setText(xsxx.getKhfs());
            holder.xfText.setText(xsxx.getXf());
            // This layout has no bzLayout, so bzText is set even when getBz is blank.
            holder.bzText.setText(xsxx.getBz());
            holder.pscjText.setText(xsxx.getPscj());
            holder.qzcjText.setText(xsxx.getQzcj());
            holder.qmcjText.setText(xsxx.getQmcj());
            holder.jncjText.setText(xsxx.getJncj());
            holder.fxbzText.setText(xsxx.getFxbz());
        }
        // Runs for both modes. Because of trim, a getBz of " 补考 " with spaces still shows
        // bkFlagLayout, and any other value hides it.
        if(xsxx.getBz().trim().equals("补考")){
            holder.bkFlagLayout.setVisibility(View.VISIBLE);
        }else {
            holder.bkFlagLayout.setVisibility(View.GONE);
        }
    }
}
