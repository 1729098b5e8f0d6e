/*
 * Shows a caller-supplied list of YxkcsetBean records as one card per record. getView reuses row
 * views through ViewHolder, whose two fields ButterKnife fills. It then builds a four-line text of
 * course name, teacher, the joined time-place entries and the selection status, converts it to
 * half-width, and colors the text by that status. Taps on the text and on the surrounding layout
 * are passed with the row position to the ItemClickListener given at construction.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.YxkcsetBean;

import java.util.List;

/**
 * 选课-我的课
 */

public class MyRecyXkAdapter extends BaseAdapter {
    /**
     * This is the same list passed to the constructor, not a copy, and getCount and getView read
     * it directly. Changes the caller makes to it appear once the adapter is told to refresh.
     */
    public List<YxkcsetBean> items = null;
    private Context context;
    private LayoutInflater inflater;
    private ItemClickListener listener;
    private int mode;

    //构建器
    public MyRecyXkAdapter(Context context, List<YxkcsetBean> items, ItemClickListener listener, int mode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.mode = mode;
        this.listener = listener;
    }

    /**
     * 全角转换为半角
     */
    public static String toHalfWidth(String input) {
        // Null or empty input returns an empty string. Characters U+FF01 to U+FF5E move down by
        // 65248 (0xFEE0) onto ASCII 0x21 to 0x7E, so U+FF21 becomes 0x41 'A'. U+3000 becomes a
        // plain space, and all other characters are kept.
        String output = "";
        if (input != null && !"".equals(input))
        {
            char c[] = input.toCharArray();
            for (int i = 0; i < c.length; i++) {
                if (c[i] == '\u3000') {
                    c[i] = ' ';
                } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                    c[i] = (char) (c[i] - 65248);
                }
            }
            output = new String(c);
        }
        return output;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item3, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

//        初始化数据
        final YxkcsetBean bean = items.get(position);

        //item内整个布局部分
        viewHolder.mMyLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        String sjdd = "";
        // Each entry joins its three parts with single spaces, but nothing separates one entry
        // from the next, so two entries run together on one line.
        for (int j = 0; j < items.get(position).getSjddset().size(); j++) {
            sjdd += items.get(position).getSjddset().get(j).getSj()
                    + " " + items.get(position).getSjddset().get(j).getDd()
                    + " " + items.get(position).getSjddset().get(j).getBz();
        }
        // Course name, teacher name, the joined entries and the status go on four lines, and the
        // whole text passes through toHalfWidth.
        viewHolder.mMyText.setText(toHalfWidth(items.get(position).getKcmc() + "\n" + items.get(position).getRkjsxm()
                + "\n" + sjdd + "\n" + items.get(position).getXkzt()));

        // A switch on a String needs getXkzt to be non-null here. Any value other than the four
        // listed leaves the background as it was.
        switch (items.get(position).getXkzt()) {
            case "选中":
                viewHolder.mMyText.setBackgroundColor(Color.parseColor("#DE7387"));break;
            case "预选中":
                viewHolder.mMyText.setBackgroundColor(Color.parseColor("#39C295"));break;
            case "未选中":
                viewHolder.mMyText.setBackgroundColor(Color.parseColor("#F6A64A"));break;
            case "未处理":
                viewHolder.mMyText.setBackgroundColor(Color.parseColor("#F6A64A"));break;
        }

        //设置监听事件
        viewHolder.mMyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured each time the row is bound, so a reused row reports the
                // position it was last bound to.
                listener.onItemClick(position);
			}
		});
        viewHolder.mMyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLayoutClick(position);
            }
        });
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
        return 0;
    }


    /**
     * ButterKnife.bind fills these fields through the matching ViewBinder, so layout item3 must
     * contain myText as a TextView and myLayout as a LinearLayout.
     */
    static class ViewHolder {


        @Bind(R.id.myText)
        TextView mMyText;
        @Bind(R.id.myLayout)
        LinearLayout mMyLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClickListener {

        /**
         * 列表项点击
         */
        void onItemClick(int position);

        void onLayoutClick(int position);
    }

}
