package com.dorlalia.activity_kb_common.ui.zmcj;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.dorlalia.activity_kb_common.R;

import config.Logger;

/**
 * Implementation of App Widget functionality.
 */
public class NewAppWidget2 extends AppWidgetProvider {

    /**
     * Builds the views from the text stored for this id, or the default string resource when none
     * is stored, and pushes them to the host. The configure screen also calls this right after
     * saving.
     */
    static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId ){
        String widgetText = NewAppWidget2ConfigureActivity.getWidgetText(context, appWidgetId);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),R.layout.new_app_widget2);
        remoteViews.setTextViewText(R.id.appwidget_text,widgetText);
        appWidgetManager.updateAppWidget(appWidgetId,remoteViews);
    }
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        Logger.e("onUpdate","NewAppWidget2 onUpdate");
        // Each id has its own stored text, so every widget is rebuilt separately.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context,appWidgetManager,appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Drops each deleted widget's stored text so its preference key does not outlive the
        // widget.
        for(int appWidgetId : appWidgetIds ){
            NewAppWidget2ConfigureActivity.removeWidgetText(context,appWidgetId);
        }
    }
}
