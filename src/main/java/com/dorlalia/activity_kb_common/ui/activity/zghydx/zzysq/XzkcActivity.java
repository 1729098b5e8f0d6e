/*
 * Shows a list screen whose ListView is filled with six placeholder rows through KctdsqAdapter;
 * the activity itself is passed to the adapter as its listener.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;
import java.util.List;

import adapters.KctdsqAdapter;

public class XzkcActivity extends ValvotorBtnActivity implements KctdsqAdapter.Listener {
    @Bind(R.id.xzkc_list)
    ListView mKctdsqList;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;



    private Context context;


    //数据显示
    private List<String> placeholderList;
    private KctdsqAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xzkc);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);
        context = this;


        // Six copies of the same string give the adapter one row each to draw; nothing in them
        // differs from row to row.
        placeholderList = new ArrayList<>();
        placeholderList.add("1");
        placeholderList.add("1");
        placeholderList.add("1");
        placeholderList.add("1");
        placeholderList.add("1");
        placeholderList.add("1");
        // The adapter is built with this activity as its KctdsqAdapter.Listener and attached to
        // the list before the placeholder rows are handed to it.
        adapter = new KctdsqAdapter(context, this);
        mKctdsqList.setAdapter(adapter);
        adapter.replaceItems(placeholderList);


    }


}
