/*
 * Test form that collects a URL and parameters and passes them to Test3Activity from the title
 * bar's right button. ButterKnife fills the fields, and pressing the button packs each trimmed
 * field into an intent extra. onCreate ends by setting result code 2023 with a codedContent extra
 * and finishing.
 */
package com.dorlalia.activity_kb_common.ui.activity.TestActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;

public class Test2Activity extends ValvotorBtnActivity {
    @Bind(R.id.text_url_fwq)
    EditText textUrlFwq;
    @Bind(R.id.text_url)
    EditText textUrl;
    @Bind(R.id.text_cs1)
    EditText textCs1;
    @Bind(R.id.text_cs2)
    EditText textCs2;
    @Bind(R.id.text_cs3)
    EditText textCs3;
    @Bind(R.id.text_cs4)
    EditText textCs4;
    @Bind(R.id.text_cs5)
    EditText textCs5;
    @Bind(R.id.text_cs6)
    EditText textCs6;
    @Bind(R.id.text_cs7)
    EditText textCs7;
    @Bind(R.id.text_cs8)
    EditText textCs8;

    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);
        // Must come after setContentView, since the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        context=this;
        tv_right.setText("我的申请");
        tv_right.setVisibility(View.VISIBLE);
        // textCs8 is hidden and its value is not put into the intent.
        textCs8.setVisibility(View.GONE);
        textUrlFwq.setVisibility(View.VISIBLE );
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,Test3Activity.class);
                intent.putExtra("url", textUrl.getText().toString().trim());
                intent.putExtra("cs1", textCs1.getText().toString().trim());
                intent.putExtra("cs2", textCs2.getText().toString().trim());
                intent.putExtra("cs3", textCs3.getText().toString().trim());
                intent.putExtra("cs4", textCs4.getText().toString().trim());
                intent.putExtra("cs5", textCs5.getText().toString().trim());
                intent.putExtra("cs6", textCs6.getText().toString().trim());
                intent.putExtra("cs7", textCs7.getText().toString().trim());
                intent.putExtra("textUrlFwq", textUrlFwq.getText().toString().trim());
                // Test3Activity is only started when the trimmed URL is non-empty; with an empty
                // URL the click does nothing.
                if(textUrl.getText().toString().trim().length()>0) {
                    startActivity(intent);
                }

            }
        });


        // Returns result code 2023 and a codedContent extra to the caller, then finishes, all
        // still inside onCreate.
        Intent data = new Intent();
        data.putExtra("codedContent", "112233445566778899");
        setResult(2023, data);
        finish();

    }


}
