/*
 * Shows one help question from the "wt" extra and picks its answer text from the "number" and
 * "count" extras.
 */
package com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;

import config.DebugLog;

public class NormalFunctionDetailActivity extends ValvotorActivity{

    TextView questionText;
    TextView answerText;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.normal_function_detail_layout);
        tvTitle.setText("常见功能问题详情");

        Intent intent = getIntent();
        String titleText=intent.getStringExtra("wt");
        // Defaults to 100 when absent, which exceeds the default count of 1, so no answer is set
        // and the answer view keeps whatever the layout gives it.
        int number=intent.getIntExtra("number",100);
        int count=intent.getIntExtra("count",1);

        questionText= (TextView) findViewById(R.id.wenti_str);
        answerText= (TextView) findViewById(R.id.wenti_huida);
        questionText.setText(titleText);

        for (int i = 0; i < count+1; i++) {
            // An answer is set only when number is at most count and is 0 or 1; e.g. number 1 with
            // count 1 shows the message-list answer.
            if (number<=count){
                if (number==0){
                    answerText.setText(
                            "  点击“随手记”页面右上角的加号。\n" +
                            "  进入到添加随手记界面，点击下拉框，选择一门课程；在文本输入框里，写上自己要随手记下的内容（如果还要发图片则点击加号进入相册或者相机选取照片）。\n" +
                            "  最后，点击右上角打勾的提交按钮，添加随手记。");
                }else if (number==1){
                    answerText.setText("  点击“随手记“页面左上角的消息图标。\n" +
                            "  进入到消息列表界面，该界面有与自己相关的所有随手记内容，包括你发表的随手记被别人点赞、评论等内容。");
                }
            }
        }

        DebugLog.log("number=============",number+"");
    }
}
