/*
 * Shows a list screen. After the layout is inflated and its views bound, it fills an ArrayList
 * with six strings and hands them to a KctdsqAdapter attached to the ListView. The activity itself
 * is passed as the adapter's listener.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class KctdsqActivity extends ValvotorBtnActivity implements KctdsqAdapter.Listener {

    @Bind(R.id.kctdsq_list)
    ListView mKctdsqList;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    @Bind(R.id.activity_kctdsq)
    LinearLayout mActivityKctdsq;

    private Context context;
    private List<String> dataList;
    private KctdsqAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kctdsq);
        // Binding must follow setContentView, because the binder looks the ids up among the views
        // the layout just created.
        ButterKnife.bind(this);
        context=this;
        // placeholder items for the list
        dataList= new ArrayList<>();
        dataList.add("1");
        dataList.add("1");
        dataList.add("1");
        dataList.add("1");
        dataList.add("1");
        dataList.add("1");


        // The activity is passed as the KctdsqAdapter.Listener it implements.
        adapter=new KctdsqAdapter(context,this);
        mKctdsqList.setAdapter(adapter);
        adapter.replaceItems(dataList);
    }
}
