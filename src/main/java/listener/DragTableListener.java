package listener;

import android.widget.RelativeLayout;

import com.dorlalia.activity_kb_common.bean.DragTable;

/**
 * 课表网格建好后的回调：layout 为内容区，x、y 为行数和列数，width、height 为单元格宽高，供调用方把课程放进网格。
 */
public interface DragTableListener {
    void onTableGenerated(DragTable table, RelativeLayout layout, int x, int y, int width, int height);
}
