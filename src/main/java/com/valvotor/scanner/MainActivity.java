/*
 * Inflates the activity_main layout and looks up its sample_text view, leaving that view
 * unchanged.
 */
package com.valvotor.scanner;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlalia.activity_kb_common.R;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        TextView tv = findViewById(R.id.sample_text);
    }
}
