/*
 * Builds the help screen from normal_function_layout, setting its title and binding a fixed list
 * of entries to the list view.
 */
package com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao;

import android.os.Bundle;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.QuestionListAdapter;

/**
 * Static help list; each string becomes one row through QuestionListAdapter, whose rows open the answers.
 */
public class NormalFunctionActivity extends ValvotorActivity{

    ListView listView;
    QuestionListAdapter adapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.normal_function_layout);
        tvTitle.setText("常用功能说明");

        listView= (ListView) findViewById(R.id.listview_normal_function);
        // Rows appear in insertion order, so the first entry sits at position 0 and the second at
        // position 1.
        List<String> stringList=new ArrayList<>();
        stringList.add("1.添加随手记");
        stringList.add("2.查看与自己相关的随手记信息");
        adapter=new QuestionListAdapter(this,stringList);

        listView.setAdapter(adapter);
    }

}
