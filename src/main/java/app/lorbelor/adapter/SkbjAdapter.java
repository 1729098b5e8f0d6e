/*
 * Lists courses with their teaching classes. A row click opens StfkCkXslbActivity, passing the
 * course name, class name, course code, class code and the school-year term as extras. The term
 * comes from setXnxq and is read when the click happens, not when the row is built, so setting it
 * after the list is shown still reaches later clicks.
 */
package app.lorbelor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.stfk.module.SkbjItem;
import com.dorlalia.activity_kb_common.ui.activity.stfk.StfkCkXslbActivity;

import java.util.ArrayList;

/**
 * 课程及上课班级列表 Adapter
 */
public class SkbjAdapter extends BaseAdapter {

    /**
     * 课程列表回调接口
     */
    public interface SkbjClickListener {

    }

    private SkbjClickListener listener;
    private Context context;
    private ArrayList<SkbjItem> items;
    private LayoutInflater inflater;
    /**
     * Starts empty, so a click before setXnxq sends an empty term.
     */
    private String xnxq = "";

    public SkbjAdapter(Context context, SkbjClickListener listener) {
        this.listener = listener;
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void setItems(ArrayList list) {
        // A null or empty list is ignored, so the rows already shown stay in place; this method
        // cannot clear the list.
        if (list != null && list.size() > 0) {
            if (!items.isEmpty()) {
                items.clear();
            }
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.adapter_ckfk_kclb, null);
        TextView kcmcText = (TextView)view.findViewById(R.id.kclb_kcmc);
        TextView skbjText = (TextView) view.findViewById(R.id.kclb_skbj);

        final SkbjItem item = items.get(position);
        // 课程名称
        kcmcText.setText(item.getMc());
        // 上课班级
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#666666"));
        // For example, class code "A1" and class "B" give "上课班级：[A1]B".
        String skbjMsg = "上课班级：["+item.getSkbjdm()+"]"+item.getSkbj();
        SpannableString spannableString = new SpannableString(skbjMsg);
        // Range 0 to 5 covers the five characters of "上课班级：" (four plus the full-width colon), so
        // only the label is greyed.
        spannableString.setSpan(span, 0,5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        skbjText.setText(spannableString);
        //设置点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //携带课程信息跳转到 StfkCkXslbActivity
                Intent intent = new Intent();
                // The target activity reads these extras under exactly these keys, so renaming one
                // here breaks that link.
                Bundle bundle = new Bundle();
                bundle.putString("kcmc", item.getMc());
                bundle.putString("skbj", item.getSkbj());
                bundle.putString("kcdm", item.getDm());
                bundle.putString("skbjdm", item.getSkbjdm());
                bundle.putString("xnxq", xnxq);
                intent.putExtras(bundle);
                intent.setClass(context, StfkCkXslbActivity.class);
                context.startActivity(intent);

            }
        });

        return view;
    }

    /**
     * 设置学年学期
     *
     * @param xnxq 学年学期
     */
    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }
}
