/*
 * Lists question statistics, one row per question, showing its number and points, its stem, a
 * colour-banded score rate and a summary line. Questions whose type is not "2" also get a nested
 * option list built by a fresh SjjpSmallListAdapter on each bind, which receives the question type
 * as its state. The detail button of each row carries its position as a tag, and onClick turns
 * that tag back into the bean for OnDetailClickListener.
 */
package app.survey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.SjjpListBean;
import app.adapter3.DynListAdapter;

import java.util.List;

public class SjjpListAdapter extends BaseAdapter implements View.OnClickListener {

    private OnDetailClickListener listener;
    private LayoutInflater inflater;
    private Context context;
    private List<SjjpListBean.ListBean> items;
    private SjjpSmallListAdapter detailAdapter;
    private int itemType;

    public interface OnDetailClickListener {
        void onDetailClick(View v, SjjpListBean.ListBean list, int position);
    }

    public SjjpListAdapter(Context context, List<SjjpListBean.ListBean> items, OnDetailClickListener listener, int itemType) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.itemType = itemType;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Reports non-empty whatever the item count is.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SjjpItemHolder holderItem;
        if (convertView == null) {
            holderItem = new SjjpItemHolder();
            convertView = inflater.inflate(R.layout.itme_sjjp_list, null);
            holderItem.indexText = (TextView) convertView.findViewById(R.id.wtxh);
            holderItem.ratioText = (TextView) convertView.findViewById(R.id.ratio);
            holderItem.contentText = (TextView) convertView.findViewById(R.id.wttg);
            holderItem.statText = (TextView) convertView.findViewById(R.id.are);

            holderItem.detailButton = (TextView) convertView.findViewById(R.id.button);
            holderItem.subList = (MyListview) convertView.findViewById(R.id.item_list);
            convertView.setTag(holderItem);
        } else {
            holderItem = (SjjpItemHolder) convertView.getTag();
        }

        if (items != null && items.size() > 0) {
            SjjpListBean.ListBean itemData = items.get(position);
            // Position 0 with fz "5" reads "1.（5分）", so numbering starts at 1.
            holderItem.indexText.setText((position + 1) + ".（" + itemData.getFz() + "分）");
            holderItem.contentText.setText(itemData.getTg());

            //得分率及其颜色
            if (!itemData.getRatio().equals("")) {
                holderItem.ratioText.setText("得分率：" + itemData.getRatio() + "%");
                // A non-empty ratio must parse as a float. Below 60 it gets header_normal, from 60
                // up to 80 orange, and 80 or more mediumseagreen; for example "75.5" gives
                // "得分率：75.5%" in orange.
                if (Float.parseFloat(itemData.getRatio()) < 60) {
                    holderItem.ratioText.setTextColor(context.getResources().getColor(R.color.header_normal));
                } else if (60 <= Float.parseFloat(itemData.getRatio()) && Float.parseFloat(itemData.getRatio()) < 80) {
                    holderItem.ratioText.setTextColor(context.getResources().getColor(R.color.orange));
                } else if (Float.parseFloat(itemData.getRatio()) >= 80) {
                    holderItem.ratioText.setTextColor(context.getResources().getColor(R.color.mediumseagreen));
                }
            } else {
                // An empty ratio clears the text; the colour left from an earlier row on a
                // recycled view stays but shows nothing.
                holderItem.ratioText.setText("");
            }

            // Any type other than "2" shows options and right/wrong counts; type "2" hides the
            // nested list and shows only the average.
            if (!itemData.getTx().equals("2")) {
                holderItem.subList.setVisibility(View.VISIBLE);
                // A new nested adapter is built on every bind, so the field holds only the one
                // made most recently; the question type is passed as the option state.
                detailAdapter = new SjjpSmallListAdapter(context, itemData.getXxinfo(), 0, itemData.getTx());
                holderItem.subList.setAdapter(detailAdapter);
                detailAdapter.notifyDataSetChanged();
                holderItem.statText.setText("平均得分:" + itemData.getAvg() + "分" + "  " + itemData.getRight() + "人正确 " + itemData.getError() + "人错误");
            } else {
                holderItem.subList.setVisibility(View.GONE);
                holderItem.statText.setText("平均得分:" + itemData.getAvg() + "分" + "  ");
            }

        }

        // The tag carries the position so that the one shared onClick can find the matching bean.
        holderItem.detailButton.setOnClickListener(this);
        holderItem.detailButton.setTag(Integer.valueOf(position));
        // This runs after any nested adapter is attached on this bind, so it works on the current
        // option rows.
        DynListAdapter.setListViewHeight(holderItem.subList);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button) {
            // The tag set in getView gives the bean's index, while the position argument passed on
            // is always 0.
            listener.onDetailClick(v, items.get((Integer) v.getTag()), 0);
        }
    }

    public final class SjjpItemHolder {
        public TextView indexText;
        public TextView ratioText;
        public TextView contentText;
        public TextView statText;
        public TextView detailButton;
        public MyListview subList;
    }


}
