/*
 * Renders each JSON object of a feedback array as one list row. The row shows whether the entry is
 * a question or a suggestion, its text and creation date, and, when a reply exists, the reply and
 * its date. Every getView call inflates a new row with no view reuse. All data is read straight
 * from the JSONArray passed to the constructor, so changes to that array show on the next redraw.
 */
package app.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackAdapter extends BaseAdapter{
    // 上下文环境
    Context context;
    Activity activity;

    JSONArray jsonArray;

    // LayoutInflater
    LayoutInflater inflater;

    public FeedbackAdapter(Context context,JSONArray jsonArray) {
        super();
        this.context = context;
        // The cast makes construction throw ClassCastException unless the context is an Activity.
        activity = (Activity) context;
        this.jsonArray = jsonArray;
        inflater = LayoutInflater.from(context);
    }

    // 返回listview中的item个数
    @Override
    public int getCount() {
        return jsonArray.length();
    }

    // 返回listview中的某一项
    @Override
    public Object getItem(int position) {
        JSONObject jsonObject = null;
        try {
            // If the element is missing or is not a JSON object, the exception is printed and null
            // is returned, so callers must handle a null item.
            jsonObject = jsonArray.getJSONObject(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    // 返回ListView 的ID ， 一般都是返回Item的位置
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {

        // A new row is inflated every time and the recycled view is ignored, so views hidden by
        // the no-reply branch never carry over to other rows.
        view = inflater.inflate(R.layout.feedback_listview_xml, null);
        //内容显示
        TextView one = (TextView) view.findViewById(R.id.feedback_one);
        TextView two = (TextView) view.findViewById(R.id.feedback_two);
        //标题名字
        TextView mTvQuesOrProposal = (TextView) view.findViewById(R.id.wttype);
        TextView mTvReply = (TextView) view.findViewById(R.id.tv_huifu);
        TextView feedbackDate = (TextView) view.findViewById(R.id.feedbackdate);
        TextView createDate = (TextView) view.findViewById(R.id.createdate);

        try {
            //0是问题 其他是建议
            if (jsonArray.getJSONObject(position).getString("wttype").equals("0")) {
                mTvQuesOrProposal.setText("问题:");
            } else {
                mTvQuesOrProposal.setText("建议:");
            }
            one.setText(jsonArray.getJSONObject(position).getString("content"));
            createDate.setText(jsonArray.getJSONObject(position).getString("createdate"));

            // A non-empty msg means a reply exists: the content gets top-only padding and the
            // reply bottom-only padding so the two read as one block. With an empty msg the reply
            // views are removed with GONE and the content is padded on both sides.
            if (!jsonArray.getJSONObject(position).getString("msg").equals("")) {
                mTvReply.setText("回复:");
                one.setPadding(4, 6, 4, 0);
                two.setPadding(4, 0, 4, 6);
                two.setText(jsonArray.getJSONObject(position).getString("msg"));
                feedbackDate.setText(jsonArray.getJSONObject(position).getString("feedbackdate"));
            } else {
                one.setPadding(4, 6, 4, 6);
                feedbackDate.setVisibility(View.GONE);
                mTvReply.setVisibility(View.GONE);
                two.setVisibility(View.GONE);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return view;
    }


}
