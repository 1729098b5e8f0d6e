/*
 * Completes WidgetJkap placement without waiting for input. onCreate reads the widget id, stores
 * the current or default text for it, draws the widget through WidgetJkap.refreshWidget, and
 * returns RESULT_OK. The text is kept in its own preferences file under "appwidget_" plus the id.
 * WidgetJkap calls these helpers only to delete that entry in onDeleted, since it draws its layout
 * from the cached schedule data.
 */
package com.dorlalia.activity_kb_common.ui.zmcj;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

import com.dorlalia.activity_kb_common.R;

/**
 * The configuration screen for the {@link WidgetJkap WidgetJkap} AppWidget.
 */
public class WidgetJkapConfigureActivity extends Activity {

    int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    EditText textInput;

    /**
     * Deletes only this id's key; apply() writes to disk in the background.
     */
    static void removeWidgetText(Context context,int appWidgetId ){
        SharedPreferences.Editor editor = context.getSharedPreferences("com.dorlalia.activity_kb_common.ui.zmcj.WidgetJkap", Context.MODE_PRIVATE).edit();
        editor.remove("appwidget_"+appWidgetId);
        editor.apply();
    }

    /**
     * Returns the appwidget_text string resource when nothing is stored for this id.
     */
    static String getWidgetText(Context context,int appWidgetId) {
        String s = context.getSharedPreferences("com.dorlalia.activity_kb_common.ui.zmcj.WidgetJkap",Context.MODE_PRIVATE).getString("appwidget_"+appWidgetId,null);
        if(s != null){
            return s;
        }
        else{
            return context.getString(R.string.appwidget_text);
        }

    }

    static void saveWidgetText(Context context, int appWidgetId, String s){
        SharedPreferences.Editor editor = context.getSharedPreferences("com.dorlalia.activity_kb_common.ui.zmcj.WidgetJkap",Context.MODE_PRIVATE).edit();
        editor.putString("appwidget_"+ appWidgetId,s);
        editor.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The cancelled result is set before the id check, so a launch without an id makes the
        // host drop the pending widget.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.activity_widget_jkap_configure);
        textInput = findViewById(R.id.appwidget_text);
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,AppWidgetManager.INVALID_APPWIDGET_ID);

        }
        if(appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID){
            finish();
            return;
        }
        // Loads and then saves the same text, which writes the default string under this id on
        // first placement.
        textInput.setText(WidgetJkapConfigureActivity.getWidgetText(this,appWidgetId));
        // 获取用户输入的字符串
        String widgetText = textInput.getText().toString();
        //保存字符串
        WidgetJkapConfigureActivity.saveWidgetText(this,appWidgetId,widgetText);
        //立刻更新并显示小控件的内容
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        // refreshWidget draws from the cached data. The updateViews call inside it creates the
        // LocalStore that the index save needs, so this works even when no broadcast has reached
        // WidgetJkap yet in this process.
        WidgetJkap.refreshWidget(this,appWidgetManager,appWidgetId);
        //传递传入的 appWidgetId
        Intent resultValue=new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,appWidgetId);
        // RESULT_OK with the matching id confirms the placement to the host.
        setResult(RESULT_OK,resultValue);
        finish();
    }

}
