/*
 * Feeds a list view with rows built from Gzap entries, reusing each inflated row through a
 * ViewHolder stored in the row's tag. setItems and clearItems replace or empty the adapter's own
 * list and notify observers so the view redraws. getView fills the text fields and decides which
 * optional parts show: the grade/major header block is hidden for userType "STU", and otherwise
 * appears only where an entry's grade or major differs from the previous entry. For that reason,
 * entries should arrive ordered by those fields for the headers to group rows correctly.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.gzap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Gzap;

import java.util.ArrayList;
import java.util.List;

public class GzapAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Gzap> gzapList;
    private GzapAdapterListener listener;
    /**
     * Compared against "STU" in every getView call, so a null value throws there.
     */
    private String userType;

    public GzapAdapter(Context context,GzapAdapterListener listener,String userType) {
        this.userType = userType;
        this.context = context;
        gzapList = new ArrayList<Gzap>();
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Copies the elements into the adapter's own list, so later edits to the caller's list do not
     * show until setItems is called again; duplicates are kept and a null argument throws from
     * addAll.
     */
    public void setItems(List<Gzap> gzaps) {
        if (!gzapList.isEmpty()) {
            gzapList.clear();
        }
        gzapList.addAll(gzaps);
        notifyDataSetChanged();
    }

    public void clearItems() {
        gzapList.clear();
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return this.gzapList.isEmpty();
    }

    @Override
    public int getCount() {
        return gzapList.size();
    }

    @Override
    public Object getItem(int position) {
        return gzapList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an entry across setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row keeps the visibility and text of whatever entry it showed last, which is
        // why every branch below sets visibility explicitly instead of only in one case.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.adapter_gzap_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        Gzap gzap = gzapList.get(position);
        if(userType.equals("STU")){
            holder.mGzapAdapterTextNjzyLayout.setVisibility(View.GONE);
        }else{
            if(position>0) {
                // Example: entries with grade/major (3,A), (3,A), (4,A) show the header on rows 0
                // and 2 and hide it on row 1; a null grade or major throws here.
                if (gzap.getNj().equals(gzapList.get(position-1).getNj()) && gzap.getZy().equals(gzapList.get(position-1).getZy())) {
                    holder.mGzapAdapterTextNjzyLayout.setVisibility(View.GONE);
                } else {
                    holder.mGzapAdapterTextNjzyLayout.setVisibility(View.VISIBLE);
                }
            }else{
                holder.mGzapAdapterTextNjzyLayout.setVisibility(View.VISIBLE);
            }
        }
        // The grade is shown with "年级" appended, e.g. 3 becomes "3年级".
        holder.mGzapAdapterTextNj.setText(gzap.getNj()+"年级");
        holder.mGzapAdapterTextZy.setText(gzap.getZy());
        holder.mGzapAdapterTextTitle.setText(gzap.getSxmc());
        // Start and end times are joined by a dash padded with full-width spaces.
        holder.mGzapAdapterTextDate.setText(gzap.getStarttime()+"　—　"+gzap.getEndtime());
        holder.mGzapAdapterTextNr.setText(gzap.getSxnr());
        // Empty content hides the view so it takes no space; a null content value throws on
        // isEmpty.
        if(gzap.getSxnr().isEmpty()){
            holder.mGzapAdapterTextNr.setVisibility(View.GONE);
        }else{
            holder.mGzapAdapterTextNr.setVisibility(View.VISIBLE);
        }
        if(gzap.getBz().length()>0){
            holder.mGzapAdapterTextBz.setVisibility(View.VISIBLE);
            holder.mGzapAdapterTextBz.setText("备注："+gzap.getBz());
        }else{
            // The text is also cleared so a recycled row hides no leftover note.
            holder.mGzapAdapterTextBz.setText("");
            holder.mGzapAdapterTextBz.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Built once per inflated row and kept in its tag; ButterKnife fills the fields from the row
     * view in the constructor.
     */
    static class ViewHolder {

        @Bind(R.id.gzap_adapter_text_nj)
        TextView mGzapAdapterTextNj;
        @Bind(R.id.gzap_adapter_text_zy)
        TextView mGzapAdapterTextZy;
        @Bind(R.id.gzap_adapter_text_title)
        TextView mGzapAdapterTextTitle;
        @Bind(R.id.gzap_adapter_text_date)
        TextView mGzapAdapterTextDate;
        @Bind(R.id.gzap_adapter_text_nr)
        TextView mGzapAdapterTextNr;
        @Bind(R.id.gzap_adapter_text_bz)
        TextView mGzapAdapterTextBz;
        @Bind(R.id.gzap_adapter_text_layout)
        LinearLayout mGzapAdapterTextLayout;
        @Bind(R.id.gzap_adapter_text_njzy_layout)
        LinearLayout mGzapAdapterTextNjzyLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Declares no methods; an instance is only passed in through the constructor and stored.
     */
    public interface GzapAdapterListener {

    }

}
