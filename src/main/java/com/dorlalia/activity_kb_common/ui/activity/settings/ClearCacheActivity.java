/*
 * Shows the cache size on a settings screen and clears the cache when asked. onCreate fills two
 * labels from CacheUtils.getCacheSize: one with a "clearable cache" caption in front and one with
 * the bare value. The button listener calls CacheUtils.clearAllCache and then reads the size again
 * into both labels.
 */
package com.dorlalia.activity_kb_common.ui.activity.settings;

import app.util2.CacheUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;

public class ClearCacheActivity extends ValvotorActivity {
    TextView cacheCountView;
    TextView cacheCountTwoView;
    Button clearButton;

    @Override
    protected void onCreate(Bundle oldInstance) {
        super.onCreate(oldInstance);
        setContentView(R.layout.clear_cache_layout);
        tvTitle.setText("缓存清理");
        cacheCountView = (TextView) findViewById(R.id.cache_count);
        cacheCountView.setText("可清理缓存" + CacheUtils.getCacheSize(this));
        cacheCountTwoView = (TextView) findViewById(R.id.cache_count_two);
        cacheCountTwoView.setText(CacheUtils.getCacheSize(this));
        clearButton = (Button) findViewById(R.id.clear_button);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing runs before the re-read, so both labels show the size left after
                // clearing; each label makes its own getCacheSize call.
                CacheUtils.clearAllCache(ClearCacheActivity.this);
                cacheCountView.setText("可清理缓存" + CacheUtils.getCacheSize(ClearCacheActivity.this));
                cacheCountTwoView.setText(CacheUtils.getCacheSize(ClearCacheActivity.this));
            }
        });
    }
}
