/*
 * Configures a newly placed exam-countdown widget without waiting for input. onCreate loads the
 * text stored for the widget id, writes it straight back, has WidgetKsdjs.refreshWidget draw the
 * widget and returns RESULT_OK. The static helpers keep one entry per id in a private preferences
 * file, and WidgetKsdjs.onDeleted calls removePref when an instance goes away.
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

public class WidgetKsdjsConfigureActivity extends Activity {
    int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    EditText input;

    static void removePref(Context context, int appWidgetId){
        // Removes only this id's key; apply writes the change to disk in the background.
        SharedPreferences.Editor prefs = context.getSharedPreferences("com.dorlalia.activity_kb_common.ui.zmcj.WidgetKsdjs", Context.MODE_PRIVATE).edit();
        prefs.remove(PREF_PREFIX_KEY + appWidgetId);
        prefs.apply();
    }

    static String loadText(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences("com.dorlalia.activity_kb_common.ui.zmcj.WidgetKsdjs", Context.MODE_PRIVATE);

        String text = prefs.getString(PREF_PREFIX_KEY + appWidgetId, null);
        if (text != null) {
            return text;
        } else {
            // With no saved entry, the text falls back to the appwidget_text string resource.
            return context.getString(R.string.appwidget_text);
        }
    }

    static void savePref(Context context, int appWidgetId, String text) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("com.dorlalia.activity_kb_common.ui.zmcj.WidgetKsdjs", Context.MODE_PRIVATE).edit();
        prefs.putString(PREF_PREFIX_KEY + appWidgetId, text);
        prefs.apply();
    }
    /**
     * Keys are this prefix plus the id, so widget 12 is stored under "appwidget_12".
     */
    private static final String PREF_PREFIX_KEY = "appwidget_";

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        setResult(RESULT_CANCELED);

        setContentView(R.layout.activity_widget_ksdjs_configure);
        input = (EditText) findViewById(R.id.appwidget_text);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // If they gave us an intent without the widget id, just bail.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }

        // The loaded text is saved back at once, so the first placement stores the fallback string
        // under the new id.
        input.setText(loadText(WidgetKsdjsConfigureActivity.this,appWidgetId));

        String widgetText = input.getText().toString();
        savePref(WidgetKsdjsConfigureActivity.this,appWidgetId,widgetText);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(WidgetKsdjsConfigureActivity.this);
        WidgetKsdjs.refreshWidget(WidgetKsdjsConfigureActivity.this, appWidgetManager,appWidgetId);

        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Replacing the CANCELED result with RESULT_OK and the id confirms the placement to the
        // widget host.
        setResult(RESULT_OK, resultValue);
        finish();
    }
}
