package com.dorlalia.activity_kb_common.ui.activity.ynzd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ynzd.FilesDTO;
import com.dorlalia.activity_kb_common.bean.ynzd.YnzdListBean;
import com.dorlalia.activity_kb_common.ui.activity.frame.ynzd.NineGridYnzdLayout;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;
import config.ColorUtil;

/**
 * 疑难指导 records of YnzdActivity: teacher (coloured by jsxb), time, course and class, the text, the
 * pictures in a NineGridYnzdLayout and the like count. The publishing teacher (fbrgh = own number)
 * gets 删除, which asks the screen to confirm (OnDeleteListener.confirmDelete).
 */
public class YnzdListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<YnzdListBean> items = new ArrayList<>();
    private OnDeleteListener listener;

    public YnzdListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public void setData(List<YnzdListBean> list) {
        items = new ArrayList<>(list);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_ynzd_item, parent, false);
        }
        final YnzdListBean item = items.get(position);
        TextView nameText = (TextView) convertView.findViewById(R.id.ynzd_item_name);
        nameText.setText(item.getFbrxm());
        nameText.setTextColor(ColorUtil.getColor(context, "女".equals(item.getJsxb()) ? R.color.generay_female : R.color.generay_male));
        ((TextView) convertView.findViewById(R.id.ynzd_item_time)).setText(item.getFbsj());
        ((TextView) convertView.findViewById(R.id.ynzd_item_course)).setText(
                (item.getKcmc() != null ? item.getKcmc() : "") + "  " + (item.getSkbjmc() != null ? item.getSkbjmc() : ""));
        ((TextView) convertView.findViewById(R.id.ynzd_item_nr)).setText(item.getNr());

        List<String> urls = new ArrayList<>();
        if (item.getFiles() != null) {
            for (FilesDTO file : item.getFiles()) {
                urls.add(file.getFileurl());
            }
        }
        NineGridYnzdLayout images = (NineGridYnzdLayout) convertView.findViewById(R.id.ynzd_item_images);
        images.setIsShowAll(true);
        images.setBigUrlList(urls);
        images.setUrlList(urls);

        ((TextView) convertView.findViewById(R.id.ynzd_item_like)).setText(
                (item.getLikecount() != null ? item.getLikecount() : 0) + "人点赞");
        TextView deleteText = (TextView) convertView.findViewById(R.id.ynzd_item_delete);
        if (item.getFbrgh() != null && item.getFbrgh().equals(AppConfig.getXh())) {
            deleteText.setVisibility(View.VISIBLE);
            deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.confirmDelete(item);
                    }
                }
            });
        } else {
            deleteText.setVisibility(View.GONE);
        }
        return convertView;
    }

    public interface OnDeleteListener {
        void confirmDelete(YnzdListBean item);
    }
}
