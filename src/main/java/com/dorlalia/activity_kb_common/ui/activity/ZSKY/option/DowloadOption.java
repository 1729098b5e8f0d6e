package com.dorlalia.activity_kb_common.ui.activity.ZSKY.option;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import util.AttachmentUtil;

/**
 * 描述：附件一行：显示文件名；可下载时文件名带下划线，点击下载 fjdz 并打开（AttachmentUtil）。
 * A header cell passes download false and an empty address. "center" centres the name.
 */
public class DowloadOption extends LinearLayout {
    private TextView nameView;

    public DowloadOption(Context context, String fjmc, String fjdz, boolean download) {
        this(context, fjmc, fjdz, download, "");
    }

    public DowloadOption(final Context context, final String fjmc, final String fjdz, boolean download, String align) {
        super(context);
        nameView = new TextView(context);
        nameView.setText(fjmc);
        nameView.setTextColor(getResources().getColor(R.color.textbtcol));
        nameView.setGravity("center".equals(align) ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (download && fjdz != null && fjdz.trim().length() > 0) {
            nameView.setTextColor(getResources().getColor(R.color.generay_titlebar_bg));
            nameView.setPaintFlags(nameView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AttachmentUtil.download(context, fjdz.trim(), fjmc);
                }
            });
        }
    }
}
