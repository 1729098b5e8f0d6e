/*
 * Feeds a list of JkjzBean records into an Android list, one inflated row per record showing six
 * text values. The adapter keeps its own list in items; replaceItems copies the given records into
 * it and clearItems empties it, and both then call notifyDataSetChanged so the list asks again for
 * getCount and getView. getView reuses recycled rows through a ViewHolder stored as the row's tag,
 * so the lookups by id happen only when a row is first inflated.
 */
package com.dorlalia.activity_kb_common.ui.activity.ckxljkjz.adapter;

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
import com.dorlalia.activity_kb_common.bean.ckxljkjz.bean.JkjzBean;

import java.util.ArrayList;
import java.util.List;

public class XljkjzAdapter extends BaseAdapter {
    private Context context;
    /**
     * Owned by the adapter; callers' lists are copied in rather than kept, so later changes to a
     * caller's list do not reach the rows.
     */
    private List<JkjzBean> items = new ArrayList<>();
    private LayoutInflater inflater;

    public XljkjzAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * 重写刷新 避免多次new对象
     * @param replaceOnItems
     */
    public void replaceItems(List<JkjzBean> replaceOnItems) {
        // Skipping clear on an empty list changes nothing in the result: with 3 old items and 2
        // new ones, the count ends up 2 either way.
        if (!items.isEmpty()) {
            items.clear();
        }

        // addAll throws NullPointerException for a null list, so callers should pass an empty list
        // to show no rows.
        items.addAll(replaceOnItems);
        notifyDataSetChanged();
    }
    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.ckxljkjz_text_title_mc)
        TextView mCkxljkjzTextTitleMc;
        @Bind(R.id.ckxljkjz_text_value_mc)
        TextView mCkxljkjzTextValueMc;
        @Bind(R.id.ckxljkjz_layout_mc)
        LinearLayout mCkxljkjzLayoutMc;
        @Bind(R.id.ckxljkjz_text_title_zjr)
        TextView mCkxljkjzTextTitleZjr;
        @Bind(R.id.ckxljkjz_text_value_zjr)
        TextView mCkxljkjzTextValueZjr;
        @Bind(R.id.ckxljkjz_layout_zjr)
        LinearLayout mCkxljkjzLayoutZjr;
        @Bind(R.id.ckxljkjz_text_title_sj)
        TextView mCkxljkjzTextTitleSj;
        @Bind(R.id.ckxljkjz_text_value_sj)
        TextView mCkxljkjzTextValueSj;
        @Bind(R.id.ckxljkjz_layout_sj)
        LinearLayout mCkxljkjzLayoutSj;
        @Bind(R.id.ckxljkjz_text_title_dd)
        TextView mCkxljkjzTextTitleDd;
        @Bind(R.id.ckxljkjz_text_value_dd)
        TextView mCkxljkjzTextValueDd;
        @Bind(R.id.ckxljkjz_layout_dd)
        LinearLayout mCkxljkjzLayoutDd;
        @Bind(R.id.ckxljkjz_text_title_cjry)
        TextView mCkxljkjzTextTitleCjry;
        @Bind(R.id.ckxljkjz_text_value_cjry)
        TextView mCkxljkjzTextValueCjry;
        @Bind(R.id.ckxljkjz_layout_cjry)
        LinearLayout mCkxljkjzLayoutCjry;
        @Bind(R.id.ckxljkjz_text_title_nrjj)
        TextView mCkxljkjzTextTitleNrjj;
        @Bind(R.id.ckxljkjz_text_value_nrjj)
        TextView mCkxljkjzTextValueNrjj;
        @Bind(R.id.ckxljkjz_layout_nrjj)
        LinearLayout mCkxljkjzLayoutNrjj;

        //        构造方法  进行ButterKnife绑定
        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no recycled row, so a new row is inflated and its
        // holder is built and tagged.
        if (convertView == null) {
            // Passing parent with attachToRoot false lets the row take layout params from the list
            // without being added to it, since the list adds the row itself.
            convertView = inflater.inflate(R.layout.xljkjz_list_view_text, parent, false);
            holder = new ViewHolder(convertView);
            // The tag is how a recycled row gives back its holder in the else branch, without a
            // new lookup by id.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JkjzBean bean = items.get(position);
        // Each getter must return a non-null string, since trim is called on it; only the value
        // texts are set here, and the titles keep the text from the layout.
        holder.mCkxljkjzTextValueMc.setText(bean.getMc().trim());
        holder.mCkxljkjzTextValueZjr.setText(bean.getZjr().trim());
        holder.mCkxljkjzTextValueSj.setText(bean.getSj().trim());
        holder.mCkxljkjzTextValueDd.setText(bean.getDd().trim());
        holder.mCkxljkjzTextValueCjry.setText(bean.getCjry().trim());
        holder.mCkxljkjzTextValueNrjj.setText(bean.getNrjj().trim());
        return convertView;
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
        // Returns 0 for every position, so item ids do not tell rows apart.
        return 0;
    }
}
