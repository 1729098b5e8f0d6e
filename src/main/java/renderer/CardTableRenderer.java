/*
 * Builds a vertical list of cards from a JSON config: props.title becomes a bold header, and each
 * object in props.data becomes one card showing one label-value line per column. Rows and columns
 * carrying a "permissions" array are dropped silently when any entry fails hasPermission. The
 * top-level "onClick" or "action" of the config is bound to the whole container through
 * BaseRenderer.
 */
package renderer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.action.ActionExecutor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dorlalia.activity_kb_common.R;

public class CardTableRenderer extends BaseRenderer {
    @Override
    public View render(JsonObject config, ActionExecutor executor) {
        // The config must hold a "props" object; every later step reads it without a null check.
        JsonObject props = config.getAsJsonObject("props");

        // 主容器
        LinearLayout mainContainer = new LinearLayout(executor.getActivity());
        mainContainer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mainContainer.setOrientation(LinearLayout.VERTICAL);
        int padding = dpToPx(executor.getActivity(), 16);
        mainContainer.setPadding(padding, padding, padding, padding);

        // 标题
        if (props.has("title")) {
            mainContainer.addView(createTitleView(props, executor));
        }

        // 卡片列表
        if (props.has("data") && props.get("data").isJsonArray()) {
            // A missing or non-array "data" only logs a warning, leaving a container that holds at
            // most the title.
            addRows(mainContainer,
                    props.getAsJsonArray("data"), props, executor);
        } else {
            Log.w("CardTableRenderer", "CardTable配置错误：缺少data数据");
        }

        // Uses the outer config, not props, so the click keys sit beside "props" in the JSON.
        bindEvents(mainContainer,config,executor);

        return mainContainer;
    }

    /**
     * Columns come from props.columns when present; otherwise inferColumns takes the first row's
     * keys. Each row that passes its permission check becomes one card.
     */
    private void addRows(LinearLayout container, JsonArray rows,
                         JsonObject props, ActionExecutor executor) {

        // 获取列配置
        JsonArray columns = props.has("columns") ?
                props.getAsJsonArray("columns") : inferColumns(rows);

        LinearLayout cardList = new LinearLayout(executor.getActivity());
        cardList.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        cardList.setOrientation(LinearLayout.VERTICAL);
        // 卡片间距
        int itemMargin = dpToPx(executor.getActivity(), 8);
        cardList.setPadding(0, 0, 0, 0);

        // 渲染每张卡片
        for (int i = 0; i < rows.size(); i++) {
            // Every data entry must be a JSON object, or getAsJsonObject throws.
            JsonObject row = rows.get(i).getAsJsonObject();

            // 行权限检查
            if (!hasRowPermissions(row, executor)) continue;

            // 创建卡片
            View card = createCardView(row, columns, props, executor, i);
            if (card != null) {

                // 添加间距
                if (i < rows.size() - 1) {
                    // The cast holds because createCardView sets LinearLayout.LayoutParams, which
                    // is a MarginLayoutParams subclass.
                    ViewGroup.MarginLayoutParams params =
                            (ViewGroup.MarginLayoutParams) card.getLayoutParams();
                    // The margin test uses the row index, not the count of shown cards: with three
                    // rows where the third is denied, the second card is last on screen but still
                    // gets the 8dp bottom margin.
                    params.bottomMargin = itemMargin;
                    card.setLayoutParams(params);
                }

                cardList.addView(card);
            }
        }

        container.addView(cardList);
    }

    private View createCardView(JsonObject row, JsonArray columns,
                                JsonObject props, ActionExecutor executor, int index) {
        // 卡片容器
        LinearLayout card = new LinearLayout(executor.getActivity());
        card.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        card.setOrientation(LinearLayout.VERTICAL);

        // 应用卡片样式
        styleCard(card, props, executor.getActivity());

        // 只有有onClick事件时才设置标签
        if (row.has("onClick")) {
            // Only rows with "onClick" get their JSON stored under card_data_tag; this class
            // attaches no listener to the card.
            card.setTag(R.id.card_data_tag, row);
        }

        // 添加列数据
        addColumnRows(card, row, columns, props, executor, index);

        return card;
    }

    private void styleCard(LinearLayout card, JsonObject props, Context context) {
        card.setBackgroundResource(R.drawable.card_background);

        int padding = dpToPx(context, 16);
        card.setPadding(padding, padding, padding, padding);
        // Elevation takes pixels, so 2dp is converted the same way as the padding.
        card.setElevation(dpToPx(context, 2));
    }


    private void addColumnRows(LinearLayout card, JsonObject row,
                               JsonArray columns, JsonObject props,
                               ActionExecutor executor, int rowIndex) {

        for (int i = 0; i < columns.size(); i++) {
            JsonObject column = columns.get(i).getAsJsonObject();
            // Each column needs a "key", and the label falls back to that key when "title" is
            // absent. The column permission check just below runs again for every card and, unlike
            // checkPermissions, shows no toast.
            String key = column.get("key").getAsString();
            String title = column.has("title") ?
                    column.get("title").getAsString() : key;

            // 列权限检查
            if (!hasColumnPermissions(column, executor)) continue;

            // 创建列行
            LinearLayout columnRow = new LinearLayout(executor.getActivity());
            columnRow.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            columnRow.setOrientation(LinearLayout.HORIZONTAL);
            columnRow.setGravity(Gravity.CENTER_VERTICAL);

            // 列标签
            View labelView = createLabelView(title, column, executor.getActivity());
            columnRow.addView(labelView);

            // 列值
            View valueView = createValueView(row, key, column, executor.getActivity());
            columnRow.addView(valueView);

            // 添加间距（第一行除外）
            if (i > 0) {
                // This branch uses the column index, so if column 0 is denied, the first shown
                // line still gets the 8dp top margin.
                LinearLayout.LayoutParams params =
                        (LinearLayout.LayoutParams) columnRow.getLayoutParams();
                params.topMargin = dpToPx(executor.getActivity(), 8);
                columnRow.setLayoutParams(params);
            }

            card.addView(columnRow);
        }
    }

    private View createValueView(JsonObject row, String key, JsonObject column, Context context) {
        TextView tv = new TextView(context);
        // Width 0 with weight 1 lets the value take all the space left after the 80dp label.
        tv.setLayoutParams(new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        // Numbers and booleans show as their text; missing keys, objects, arrays and JSON null
        // show an empty string.
        String value = row.has(key) && row.get(key).isJsonPrimitive()
                ? row.get(key).getAsString() : "";
        tv.setText(value);
        tv.setTextSize(14);
        tv.setTextColor(parseColor(column, "color", Color.BLACK));
        tv.setGravity(Gravity.START);
        // Long values stay on one line and end with an ellipsis.
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);

        return tv;
    }


    private View createLabelView(String title, JsonObject column, Context context) {
        TextView tv = new TextView(context);
        tv.setLayoutParams(new LinearLayout.LayoutParams(
                dpToPx(context, 80),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Appends a full-width colon after the title.
        tv.setText(title + "：");
        tv.setTextSize(14);
        tv.setTextColor(Color.GRAY);
        tv.setGravity(Gravity.START);

        return tv;
    }

    private View createTitleView(JsonObject props, ActionExecutor executor) {
        TextView title = new TextView(executor.getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = dpToPx(executor.getActivity(), 12);
        title.setLayoutParams(params);
        // Only called when "title" exists, and its value must be a primitive that converts to a
        // string.
        title.setText(props.get("title").getAsString());
        title.setTextSize(18);
        title.setTextColor(parseColor(props, "titleColor", Color.BLACK));
        title.setTypeface(null, Typeface.BOLD);
        title.setGravity(Gravity.START);
        return title;
    }

    private int parseColor(JsonObject obj, String key, int defaultColor) {
        if (obj.has(key)) {
            try {
                // Accepts the forms Color.parseColor knows, such as "#RRGGBB"; any exception,
                // including one from a non-string value, is logged and defaultColor is returned.
                return Color.parseColor(obj.get(key).getAsString());
            } catch (Exception e) {
                Log.e("CardTableRenderer", "解析颜色失败: " + key, e);
            }
        }
        return defaultColor;
    }

    // =============== 工具方法 ===============

    private JsonArray inferColumns(JsonArray rows) {
        JsonArray columns = new JsonArray();
        // An empty data array yields no columns, so no card gets label-value lines. Keys follow
        // the first row's order, and keys found only in later rows are not shown.
        if (rows.size() > 0) {
            JsonObject firstRow = rows.get(0).getAsJsonObject();
            for (String key : firstRow.keySet()) {
                JsonObject col = new JsonObject();
                col.addProperty("key", key);
                col.addProperty("title", key);
                columns.add(col);
            }
        }
        return columns;
    }

    private boolean hasColumnPermissions(JsonObject column,
                                         ActionExecutor executor) {
        if (!column.has("permissions")) return true;
        // Uses the same per-entry check as the row filter below, through BaseRenderer's
        // hasPermission, since this class does not override it.
        for (JsonElement perm : column.getAsJsonArray("permissions")) {
            if (!hasPermission(perm.getAsString(), executor)) {
                return false;
            }
        }
        return true;
    }

    private boolean hasRowPermissions(JsonObject row,
                                      ActionExecutor executor) {
        if (!row.has("permissions")) return true;
        for (JsonElement perm : row.getAsJsonArray("permissions")) {
            if (!hasPermission(perm.getAsString(), executor)) {
                return false;
            }
        }
        return true;
    }

    private int dpToPx(Context context, int dp) {
        // Truncates rather than rounds: 3dp at density 2.625 gives 7.875, stored as 7.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public String getType() {
        // Type name this renderer reports through Renderer.getType.
        return "CardTable";
    }
}
