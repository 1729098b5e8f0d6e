package com.dorlalia.activity_kb_common.ui.zmcj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The widgets' configure screens, as the launcher opens them (APPWIDGET_CONFIGURE with the new widget's id). */
@RunWith(RobolectricTestRunner.class)
public class WidgetConfigureTest {

    private static <T extends Activity> T configure(Class<T> screen, int widgetId) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(RuntimeEnvironment.getApplication(), screen)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void widgetConfigSavesTheTextAndShowsItOnTheWidget() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(NewAppWidget2.class, R.layout.new_app_widget2);
        NewAppWidget2ConfigureActivity screen = configure(NewAppWidget2ConfigureActivity.class, id);
        EditText text = screen.findViewById(R.id.appwidget_text);
        assertEquals(screen.getString(R.string.appwidget_text), text.getText().toString());

        text.setText("明天8点上课");
        screen.findViewById(R.id.add_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(id, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertEquals("明天8点上课", ((TextView) widgets.getViewFor(id).findViewById(R.id.appwidget_text)).getText().toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theCountdownWidgetIsPlacedAtOnceAndAScreenWithoutAWidgetIdCancels() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(WidgetKsdjs.class, R.layout.widget_ksdjs);
        WidgetKsdjsConfigureActivity screen = configure(WidgetKsdjsConfigureActivity.class, id);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());

        WidgetKsdjsConfigureActivity bare = configure(WidgetKsdjsConfigureActivity.class, AppWidgetManager.INVALID_APPWIDGET_ID);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(bare).getResultCode());
        assertTrue(bare.isFinishing());
    }
}
