/*
 * Lets the user set the text shown on one NewAppWidget2 instance when the host places it. onCreate
 * reads the widget id from the launch extras, fills the EditText with the stored or default text,
 * and then waits for input. The confirm listener saves the text, redraws that widget through
 * NewAppWidget2.updateWidget, and returns RESULT_OK with the id. The three static helpers share
 * one preferences file and the key "appwidget_" plus the widget id. Each widget instance therefore
 * keeps its own entry, which NewAppWidget2 can read and delete by id.
 */
package com.dorlalia.activity_kb_common.ui.zmcj;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dorlalia.activity_kb_common.R;

/**
 * The configuration screen for the {@link NewAppWidget2 NewAppWidget2} AppWidget.
 */
public class NewAppWidget2ConfigureActivity extends Activity {

    int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;//系统提供的特殊常量 标记添加的小控件
    EditText textInput;
    /**
     * Drops the stored text for one widget id; NewAppWidget2 calls this from onDeleted so a
     * removed widget leaves no entry behind. apply() writes to disk in the background.
     */
    static void removeWidgetText(Context context, int appWidgetId){
        SharedPreferences.Editor editor = context.getSharedPreferences("com.dorlalia.activity_kb_common.ui.zmcj.NewAppWidget2",Context.MODE_PRIVATE).edit();
        editor.remove("appwidget_"+appWidgetId);
        editor.apply();
    }

    /**
     * Returns the saved text for the id, or the appwidget_text string resource when nothing was
     * saved, so a new widget never shows null.
     */
    static String getWidgetText(Context context, int appWidgetId){
        String s = context.getSharedPreferences("com.dorlalia.activity_kb_common.ui.zmcj.NewAppWidget2",Context.MODE_PRIVATE).getString("appwidget_"+appWidgetId,null);
        if(s != null){
            return s;
        }
        else {
            return context.getString(R.string.appwidget_text);
        }
    }
    /**
     * apply() updates the in-memory preferences at once, so the getWidgetText call that
     * updateWidget makes right after already sees the new value.
     */
    static void saveWidgetText(Context context, int appWidgetId, String s){
        SharedPreferences.Editor editor = context.getSharedPreferences("com.dorlalia.activity_kb_common.ui.zmcj.NewAppWidget2",Context.MODE_PRIVATE).edit();
        editor.putString("appwidget_"+appWidgetId,s);
        editor.apply();
    }
    /**
     * 设置完成后，点击提交按钮的监听实现逻辑
     */
    View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //获取 EditText 中用户输入的内容
            String widgetText = textInput.getText().toString();
            //保存 EditText 输入的文字内容
            NewAppWidget2ConfigureActivity.saveWidgetText(NewAppWidget2ConfigureActivity.this,appWidgetId,widgetText);
            //根据用户输入的内容更新 Widget 内容
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(NewAppWidget2ConfigureActivity.this);
            // Must run after saveWidgetText, because updateWidget reads the text back from
            // preferences instead of taking it as an argument.
            NewAppWidget2.updateWidget(NewAppWidget2ConfigureActivity.this,appWidgetManager,appWidgetId);
            //关闭
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,appWidgetId);
            // The host keeps the new widget only when it receives RESULT_OK carrying the same
            // widget id.
            setResult(RESULT_OK,resultValue);
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        setResult(RESULT_CANCELED);

        setContentView(R.layout.new_app_widget2_configure);
        textInput = findViewById(R.id.appwidget_text);
        findViewById(R.id.add_button).setOnClickListener(confirmListener);
        //从实例化添加小组立时传过来的数据中获取小窗口的 id
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If the id extra is absent, the default leaves the field at INVALID_APPWIDGET_ID, and
            // the next check treats that as a bad launch.
            appWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // If they gave us an intent without the widget ID, just bail.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }
        // Prefills from storage, so reconfiguring an existing widget starts from its current text.
        textInput.setText(NewAppWidget2ConfigureActivity.getWidgetText(this,appWidgetId));
    }


}
