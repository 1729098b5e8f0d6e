/*
 * Shows one row per record of a list: the Kcmc value with its Xf value labelled in credits, the
 * Zxs value and the Skbh value. The views with ids yscj and yxcj serve as tap targets: getView
 * stores the row position in their tags, and onClick reads it back, looks up the record and hands
 * it to the listener with 0 or 1 for the view tapped.
 */
package ui.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.XSCJFB.bean.SkbjlbBean;

import java.util.List;

public class ScoreListAdapter extends BaseAdapter implements View.OnClickListener{
    private Context context;
    private LayoutInflater inflater;
    private OnScoreClickListener listener; // 点击回调接口
    private int mode;
    /**
     * Kept by reference and must be non-null, since getCount calls size on it.
     */
    private List<SkbjlbBean.ResultsetBean> scores;
    public ScoreListAdapter(Context context, List<SkbjlbBean.ResultsetBean> scores, OnScoreClickListener listener, int mode){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.mode = mode;
        this.scores = scores;
    }
    public int getCount(){
        return scores.size();
    }
    public Object getItem(int i) {
        return scores.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int position,View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.itme_xscjfblist, null);
            viewHolder.courseNameView = (TextView) convertView.findViewById(R.id.kcmc);
            viewHolder.creditView = (TextView) convertView.findViewById(R.id.nr_zxs);
            viewHolder.gradeView = (TextView) convertView.findViewById(R.id.yscj);
            viewHolder.rankView = (TextView) convertView.findViewById(R.id.yxcj);
            viewHolder.classCodeView = (TextView) convertView.findViewById(R.id.nr_skbh);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 对控件的属性赋值
        if(this.scores!=null&&scores.size()>0){
            // getCount reported scores.size(), so position always indexes inside the list.
            SkbjlbBean.ResultsetBean score = scores.get(position);
            // Example: Kcmc "Math" with Xf 3 displays as "Math(3学分)".
            viewHolder.courseNameView.setText(score.getKcmc()+"("+score.getXf()+"学分)");
            viewHolder.creditView.setText(score.getZxs());
            viewHolder.classCodeView.setText(score.getSkbh());
            // This method sets no text on gradeView or rankView; it only wires clicks and resets
            // their tags on every bind, because recycled views carry the old row's position.
            viewHolder.gradeView.setOnClickListener(this);
            viewHolder.rankView.setOnClickListener(this);
            viewHolder.gradeView.setTag(position); // 将position保存在控件的Tag中，以便点击时进行获取
            viewHolder.rankView.setTag(position); // 将position保存在控件的Tag中，以便点击时进行获取
        }
        return convertView;
    }
    public final class ViewHolder {
        public TextView courseNameView,creditView,gradeView,rankView,classCodeView;
    }
    /**
     * Always reports non-empty, so a ListView never swaps in its empty view for this adapter, even
     * with zero rows.
     */
    public boolean isEmpty(){
        return false;
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id: yscj passes 0 and yxcj passes 1 as the third argument, and taps
        // on other views are ignored. The tag is the boxed Integer set in getView.
        int id = view.getId();
        switch (id) {
            case R.id.yscj:
                listener.onScoreClick(view, scores.get((int) view.getTag()),0);
                break;
            case R.id.yxcj:
                listener.onScoreClick(view, scores.get((int) view.getTag()),1);
                break;
            default:
                break;
        }
    }
    // 定义一个接口，将事件转发出去
    public interface OnScoreClickListener {
        public void onScoreClick(View v, SkbjlbBean.ResultsetBean resultBean, int title);
    }
}
