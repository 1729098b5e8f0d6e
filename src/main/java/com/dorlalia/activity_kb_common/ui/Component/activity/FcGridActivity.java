/*
 * Shows a grid built from JSON. The activity inflates its layout, parses an inline grid
 * description with GridLayoutParser, builds a span map from the parsed root and hands both to the
 * FcGridLayout. Parsing and setup share one try block, so any failure is logged and shown as a
 * long toast instead of escaping onCreate.
 */
package com.dorlalia.activity_kb_common.ui.Component.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.Component.Layout.FcGridLayout;

import java.util.Map;

import app.oblenor.GridLayoutParser;
import gridmodel.GridData;
import gridmodel.CellSpan;

public class FcGridActivity extends AppCompatActivity {
    private FcGridLayout gridLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fc_grid);

        // Looked up after setContentView, so activity_fc_grid must contain this id.
        gridLayout = findViewById(R.id.gridLayout);

        try {
            // 获取实际屏幕尺寸
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The width is only logged; it is not passed to the grid.
            int screenWidth = displayMetrics.widthPixels;

            Log.d("ScreenSize", "屏幕宽度（像素）: " + screenWidth);


            GridLayoutParser parser = new GridLayoutParser();

            // One fcTable with a 2-row, 2-column rule and a border color, holding six 100px by
            // 100px vanImage children. Their slot values run from "0:0" to "1:1", and "0:0" and
            // "1:1" are each used by two children.
            String json = "[{\"type\":\"fcTable\",\"props\":{\"rule\":{\"row\":2,\"col\":2},\"borderColor\":\"#ff9300ff\"},\"children\":[{\"type\":\"vanImage\",\"title\":\"\",\"style\":{\"width\":\"100px\",\"height\":\"100px\"},\"props\":{\"src\":\"https://static.form-create.com/example.png\"},\"_fc_id\":\"id_Ftl0mgizerg6bgc\",\"name\":\"ref_Faqqmgizerg6bhc\",\"slot\":\"0:0\"},{\"type\":\"vanImage\",\"title\":\"\",\"style\":{\"width\":\"100px\",\"height\":\"100px\"},\"props\":{\"src\":\"https://static.form-create.com/example.png\"},\"_fc_id\":\"id_F5lqmgizf6rkboc\",\"name\":\"ref_Fgd6mgizf6rkbpc\",\"slot\":\"0:0\"},{\"type\":\"vanImage\",\"title\":\"\",\"style\":{\"width\":\"100px\",\"height\":\"100px\"},\"props\":{\"src\":\"https://static.form-create.com/example.png\"},\"_fc_id\":\"id_Frwwmgizetajbic\",\"name\":\"ref_F4esmgizetajbjc\",\"slot\":\"0:1\"},{\"type\":\"vanImage\",\"title\":\"\",\"style\":{\"width\":\"100px\",\"height\":\"100px\"},\"props\":{\"src\":\"https://static.form-create.com/example.png\"},\"_fc_id\":\"id_Fk10mgizeuzwbkc\",\"name\":\"ref_Faxkmgizeuzwblc\",\"slot\":\"1:0\"},{\"type\":\"vanImage\",\"title\":\"\",\"style\":{\"width\":\"100px\",\"height\":\"100px\"},\"props\":{\"src\":\"https://static.form-create.com/example.png\"},\"_fc_id\":\"id_Fg90mgizewspbmc\",\"name\":\"ref_Fux1mgizewspbnc\",\"display\":true,\"hidden\":false,\"_fc_drag_tag\":\"vanImage\",\"slot\":\"1:1\"},{\"type\":\"vanImage\",\"title\":\"\",\"style\":{\"width\":\"100px\",\"height\":\"100px\"},\"props\":{\"src\":\"https://static.form-create.com/example.png\"},\"_fc_id\":\"id_Fwbdmgizff63bqc\",\"name\":\"ref_Fgkvmgizff63brc\",\"slot\":\"1:1\"}],\"_fc_id\":\"id_Fyvumgizems3bac\",\"name\":\"ref_F53cmgizems3bbc\"}]";

            GridData root = parser.parseGrid(json);

            // The span map is built from the parsed root, so parseGrid must run first; setupGrid
            // receives both the tree and this map.
            Map<String, CellSpan> registry = parser.buildSpanMap(root);
            gridLayout.setupGrid(root, registry);

        }catch (Exception e){
            // A null message prints as "null" in both the log line and the toast.
            Log.e("MainActivity", "布局设置失败: " + e.getMessage());
            Toast.makeText(this, "布局设置失败: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
