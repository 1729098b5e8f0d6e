/*
 * Lets the user pick a quick-answer question from a list that arrives in the launching intent as a
 * serialized AllTmListBean. Each question is a group of an always-expanded ExpandableListView and
 * its options are the children. The inner ExpandableAdapter reads the activity's tmList directly.
 * Tapping a question title or any of its options returns that question's zero-based index as the
 * "result" string with RESULT_OK and closes the screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.zxjxqd.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wjsjxx.bean.FbzwjlbBean;
import com.dorlalia.activity_kb_common.bean.zxjxqd.bean.AllTmListBean;

import app.homework.adapter.HomeworkRecordAdapter;
import ui.span.LinkSpan;

public class QdTmlbActivity extends ValvotorBtnActivity implements HomeworkRecordAdapter.HomeworkItemListener, LinkSpan.LinkClickListener {

    private int currentIndex = 0;
    private ListView listView;
    private Activity activity;
    AllTmListBean tmList;
    private ExpandableListView expandableListView;

    @Override
    public void onItemAction(View view, FbzwjlbBean.ListBean item, int pos) {
    }

    @Override
    public void onLinkClick(String index) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        //标题设置
        tvTitle.setText("请选择抢答题");
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.INVISIBLE);
        listView = (ListView) findViewById(R.id.listview);

        // Throws a ClassCastException if the extra holds another type; a missing extra gives null,
        // and initExpandableList then fails on getResult.
        tmList = (AllTmListBean) getIntent().getSerializableExtra("xtlb");

        initExpandableList();

    }


    private void initExpandableList() {
        // With a null or empty result the adapter is never set and the screen shows no questions.
        if (tmList.getResult() != null && tmList.getResult().size() > 0) {

            expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
            expandableListView.setGroupIndicator(null); //去掉默认向下的箭头

            //设置适配器
            ExpandableAdapter adapter = new ExpandableAdapter();
            expandableListView.setAdapter(adapter);
            //默认展开全部元素
            int groupCount = expandableListView.getCount();
            for (int i = 0; i < groupCount; i++) {
                expandableListView.expandGroup(i);
            }
            //设置事件
            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // Returning true consumes the click, so groups can never collapse and stay as
                    // expanded above.
                    return true;
                }
            });

        }
    }

    class ExpandableAdapter extends BaseExpandableListAdapter {

        // 返回地一级标签的数目
        @Override
        public int getGroupCount() {
            return tmList.getResult().size();
        }

        // 返回二级标签的数目
        @Override
        public int getChildrenCount(int groupPosition) {
            // Options come from getOptoin of the question at that position; a null option list
            // throws here.
            return tmList.getResult().get(groupPosition).getOptoin().size();
        }

        // 返回某个一级标签
        @Override
        public Object getGroup(int groupPosition) {
            return tmList.getResult().get(groupPosition);
        }

        // 返回某个二级标签
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return tmList.getResult().get(groupPosition).getOptoin().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are the positions themselves, so hasStableIds holds only while the result list
            // is not reordered.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.activity_qdtitem_one, null);
            }
            TextView tv_group = (TextView) convertView.findViewById(R.id.tv_group);
            // Numbering is one-based for display, so group 0 shows "1. " before its question text
            // while the click handler returns "0".
            tv_group.setText((1 + groupPosition) + ". " + tmList.getResult().get(groupPosition).getTg()); // 设置group名字

            //返回所选题号并关闭页面
            tv_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("result", groupPosition + "");
                    setResult(RESULT_OK, intent);
                    finish();

                }
            });

            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.activity_qdtitem_two, null);
            }
            AllTmListBean.ResultBean groupItem = tmList.getResult().get(groupPosition);
            AllTmListBean.ResultBean.OptoinBean childItem = tmList.getResult().get(groupPosition).getOptoin().get(childPosition);

            TextView tv_child = (TextView) convertView.findViewById(R.id.tv_child);
            // Text is the option number, a dot and the option text; for number "A" and text "yes"
            // it reads "A.yes".
            SpannableString spannableString = new SpannableString(childItem.getXxbh() + "." + childItem.getXxnr());
            LinkSpan profileLinkSpan = new LinkSpan(activity, QdTmlbActivity.this);
            spannableString.setSpan(new LinkSpan(activity, QdTmlbActivity.this), childItem.getXxbh().length() + childItem.getXxnr().length() + 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_child.setText(spannableString);
            // LinkMovementMethod lets LinkSpan receive taps, and the transparent highlight hides
            // the pressed-state colour.
            tv_child.setMovementMethod(LinkMovementMethod.getInstance());
            tv_child.setHighlightColor(Color.TRANSPARENT);

            //返回所选题号并关闭页面
            tv_child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("result", groupPosition + "");
                    setResult(RESULT_OK, intent);
                    finish();

                }
            });


            // The tag joins both positions with "a", so group 2, option 0 gives "2a0".
            tv_child.setTag(groupPosition + "a" + childPosition);
            return convertView;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qdtmlb);
        // Set before initViews so that every LinkSpan created when the rows are bound gets this
        // activity instead of null.
        activity = this;
        initViews();
    }
}
