/*
 * Configuration screen for NewAppWidget that finishes without any user input. onCreate reads the
 * widget id, loads the stored or default text into the EditText, and saves that same text straight
 * back. It then redraws the widget through NewAppWidget.updateAppWidgetView and returns RESULT_OK.
 * The static helpers keep one entry per widget id under "appwidget_" plus the id, in a preferences
 * file separate from the one NewAppWidget2 uses.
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
 * The configuration screen for the {@link NewAppWidget NewAppWidget} AppWidget.
 */
public class NewAppWidgetConfigureActivity extends Activity {

    int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    EditText textInput;

    /**
     * Removes only this id's key; entries for other widget instances in the same file stay
     * untouched.
     */
    static void removeWidgetText(Context context,int appWidgetId ){
        SharedPreferences.Editor editor = context.getSharedPreferences("com.dorlalia.activity_kb_common.ui.zmcj.NewAppWidget", Context.MODE_PRIVATE).edit();
        editor.remove("appwidget_"+appWidgetId);
        editor.apply();
    }

    /**
     * Falls back to the appwidget_text string resource when nothing is stored for this id.
     */
    static String getWidgetText(Context context,int appWidgetId) {
        String s = context.getSharedPreferences("com.dorlalia.activity_kb_common.ui.zmcj.NewAppWidget",Context.MODE_PRIVATE).getString("appwidget_"+appWidgetId,null);
        if(s != null){
            return s;
        }
        else{
            return context.getString(R.string.appwidget_text);
        }

    }

    static void saveWidgetText(Context context, int appWidgetId, String s){
        SharedPreferences.Editor editor = context.getSharedPreferences("com.dorlalia.activity_kb_common.ui.zmcj.NewAppWidget",Context.MODE_PRIVATE).edit();
        editor.putString("appwidget_"+ appWidgetId,s);
        editor.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set first so that any early finish, such as the invalid-id exit below, tells the host to
        // cancel the placement.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.new_test_app_widget_configure);
        textInput = findViewById(R.id.appwidget_text);
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,AppWidgetManager.INVALID_APPWIDGET_ID);

        }
        // A launch without EXTRA_APPWIDGET_ID leaves nothing to configure, so the activity closes
        // with the cancelled result.
        if(appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID){
            finish();
            return;
        }
        // Saving the text that was just loaded means a first-time widget gets the default string
        // written under its own key.
        textInput.setText(NewAppWidgetConfigureActivity.getWidgetText(this,appWidgetId));
        // 获取用户输入的字符串
        String widgetText = textInput.getText().toString();
        //保存字符串
        NewAppWidgetConfigureActivity.saveWidgetText(this,appWidgetId,widgetText);
        //立刻更新并显示小控件的内容
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        // Runs after the save so the redraw can read the stored text for this id.
        NewAppWidget.updateAppWidgetView(this,appWidgetManager,appWidgetId);
        //传递传入的 appWidgetId
        Intent resultValue=new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,appWidgetId);
        // RESULT_OK with the matching id confirms the placement to the host.
        setResult(RESULT_OK,resultValue);
        finish();
    }


}
