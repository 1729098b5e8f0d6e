package com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.BbsBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.AppConfig;
import network.HttpRequest;

/**
 * TdkbActivity's 收藏的课表: one row per collected person (BbsBean toName, toXb, toBjmc), with
 * 取消收藏, which after a confirm sends valvotor_course / course_shoucang_delete (the step the app's
 * cache clearing names beside the course_shoucang_query list) for the person's toid and then asks
 * the CollectListener to reload the list. A row tap is the screen's own (its OnItemClickListener);
 * the listener given to the constructor, when not null, gets the row's view with the bean as tag.
 */
public class CollectAdapter extends BaseAdapter {
    private final Context context;
    private final List<BbsBean> items;
    private final View.OnClickListener rowListener;
    private CollectListener collectListener;

    public interface CollectListener {
        void resetAdapter();
    }

    public CollectAdapter(Context context, List<BbsBean> items, View.OnClickListener rowListener) {
        this.context = context;
        this.items = items;
        this.rowListener = rowListener;
    }

    public void setCollectListener(CollectListener collectListener) {
        this.collectListener = collectListener;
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
        final BbsBean bean = items.get(position);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(context);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        name.setTextColor(Color.parseColor("#333333"));
        String xb = bean.getToXb() == null ? "" : bean.getToXb().trim();
        name.setText(bean.getToName() + (xb.isEmpty() ? "" : "（" + xb + "）"));
        TextView bjmc = new TextView(context);
        bjmc.setTextColor(Color.parseColor("#666666"));
        bjmc.setText(bean.getToBjmc() == null ? "" : bean.getToBjmc());
        texts.addView(name);
        texts.addView(bjmc);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView remove = new TextView(context);
        remove.setText("取消收藏");
        remove.setTextColor(Color.parseColor("#1E88E5"));
        remove.setPadding(padding, padding, 0, padding);
        remove.setFocusable(false);
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmRemove(bean);
            }
        });
        row.addView(remove);
        row.setTag(bean);
        if (rowListener != null) {
            row.setOnClickListener(rowListener);
        }
        return row;
    }

    private void confirmRemove(final BbsBean bean) {
        CustomDialog dialog = new CustomDialog.Builder(context)
                .setMessage("确定取消收藏" + bean.getToName() + "的课表？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        remove(bean);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
        dialog.show();
    }

    private void remove(BbsBean bean) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "valvotor_course");
        params.put("type", "course_shoucang_delete");
        params.put("step", "course_shoucang_delete");
        params.put("fromid", AppConfig.currentUser.userid);
        params.put("toid", bean.getToId());
        HttpRequest request = new HttpRequest(context);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                // The list is asked for again, so it shows what the server now holds.
                if (collectListener != null) {
                    collectListener.resetAdapter();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception e) {
            }
        });
        request.execute(context, "tdkb", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
