package com.dorlalia.activity_kb_common.ui.view.new_view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorlalia.activity_kb_common.R;

import java.util.List;

import app.adapter2.DropDownAdapter;
import config.DrawableUtil;

/**
 * 下拉列表弹窗：用 DropDownAdapter 单选列出选项，点中一项即勾选、关闭并回调 ItemClickListener；
 * 关闭时恢复窗口亮度和箭头朝下。position 为 "bottom" 时从底部滑入。
 */
public class ListPopup extends PopupWindow {
    private DropDownAdapter adapter;
    private ItemClickListener itemClickListener;

    public ListPopup(final Context context, List<Object> items, int defaultItem, String position, final ImageButton arrow) {
        super(context);
        adapter = new DropDownAdapter(context, items, defaultItem);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                adapter.resetCheckStates();
                adapter.getCheckStates().put(which, true);
                adapter.notifyDataSetChanged();
                dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, which, id);
                }
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        if ("bottom".equals(position)) {
            setAnimationStyle(R.style.ActionSheetDialogAnimation);
        }
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (context instanceof Activity) {
                    WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                    lp.alpha = 1f;
                    ((Activity) context).getWindow().setAttributes(lp);
                }
                if (arrow != null) {
                    arrow.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.arr_down));
                }
            }
        });
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
