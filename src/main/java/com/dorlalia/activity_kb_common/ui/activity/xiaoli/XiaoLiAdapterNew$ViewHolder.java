/*
 * Holds four package-visible views for a RecyclerView row, each tagged with @Bind to its id. The
 * matching $$ViewBinder assigns them in bind and nulls them in unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.xiaoli;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.other.MyListView;

class XiaoLiAdapterNew$ViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.my_inner_list)
    MyListView mMyInnerList;
    @Bind(R.id.my_layout)
    FrameLayout mMyLayout;
    @Bind(R.id.my_bg_text)
    TextView mMyBgText;
    @Bind(R.id.adapter_mdate_layout_loding)
    RelativeLayout mLayoutLoding;

    protected XiaoLiAdapterNew$ViewHolder() {
        super(null);
    }
}
