/*
 * Shows a list where each row is one group object from a JSONArray: a title made of its "yclx"
 * text and the count of its "yclist" entries, with one YcxqOption banner per entry below it
 * showing week, weekday, period and date. setItems swaps in a new array and refreshes the list.
 * getView inflates a row once, keeps its views in a DetailViewHolder tag, and rebuilds the banners
 * on every bind.
 */
package attendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.jskq.MyLayout.YcxqOption;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AbnormalDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty array so getCount returns 0 before setItems is called; setItems then
     * keeps the caller's array itself, not a copy.
     */
    private JSONArray items;

    public AbnormalDetailAdapter(Context context) {
        this.context = context;
        items = new JSONArray();
    }

    public void setItems(JSONArray items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length();
    }

    @Override
    public Object getItem(int position) {
        // Rows can't be fetched through getItem or told apart by getItemId: these return null and
        // 0 for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DetailViewHolder holder;
        if (convertView == null) {
            // 建立可重复使用的视图
            holder = new DetailViewHolder();
            // Inflated with a null parent, so no parent layout params are applied to the row root
            // at this point.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_jskq_detail, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.jskq_adap_detail_lx);
            holder.bannerLayout = (LinearLayout) convertView.findViewById(R.id.jskq_adap_detail_banner);
            convertView.setTag(holder);
        } else {
            // 否则取出已经存好的直接用
            holder = (DetailViewHolder) convertView.getTag();
            // A recycled row still holds the banners of the group it last showed; clearing them
            // first keeps entries from piling up across rebinds.
            holder.bannerLayout.removeAllViews();
        }
        try {
            // 然后更新内容即可
            JSONObject item = items.getJSONObject(position);
            // The length of "yclist" is used both in the title and as the loop bound, so three
            // entries give a title ending "（3次）" and three banners.
            JSONArray yclist = item.getJSONArray("yclist");
            // 标题
            holder.titleText.setText(item.getString("yclx") + "（" + yclist.length() + "次）");

            // 遍历底下所有横幅
            for (int i = 0; i < yclist.length(); i++) {
                JSONObject itemDetails = yclist.getJSONObject(i);
                // A new banner view is built for each entry on every bind; none are reused.
                YcxqOption layout = new YcxqOption(context);
                //第几周
                layout.getZc().setText("第" + itemDetails.getString("zc") + "周");
                //周几
                layout.getXq().setText("周" + itemDetails.getString("xq"));
                //第几节
                layout.getJc().setText("第" + itemDetails.getString("jc") + "节");
                //日期
                layout.getRq().setText(itemDetails.getString("rq"));
                holder.bannerLayout.addView(layout);
            }
        } catch (JSONException e) {
            // A missing key or wrong type stops filling at that entry; banners already added stay,
            // and the row is still returned.
            e.printStackTrace();
        }
        return convertView;
    }

    static class DetailViewHolder {
        TextView titleText;
        LinearLayout bannerLayout;
    }
}
