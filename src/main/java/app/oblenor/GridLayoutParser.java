/*
 * Converts a JSON array whose first element describes a grid into GridData, then groups the
 * visible children by slot. parseGrid reads row, col and borderColor with fallbacks of 2, 2 and a
 * fixed color, and builds one GridItem per child, with its style kept as strings and its props as
 * raw JSON values. buildSpanMap keys each visible child by its "a:b" slot string and collects
 * children that share a slot into one CellSpan. JSON failures while parsing are logged and
 * rethrown as a JSONException with a prefixed message.
 */
package app.oblenor;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import gridmodel.CellSpan;
import gridmodel.GridData;
import gridmodel.GridItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grid布局解析器, 用于解析Grid组件数据
 */
public class GridLayoutParser {

    // 解析Grid配置
    public GridData parseGrid(String data) throws JSONException {
        // Only element 0 is read; any further elements are ignored, and an empty array throws.
        try {
            // 将整个配置作为数组解析
            JSONArray configArray = new JSONArray(data);
            // 获取第一个Grid组件
            JSONObject gridComponent = configArray.getJSONObject(0);
            
            // 获取props对象
            JSONObject props = gridComponent.getJSONObject("props");
            Log.d("GridLayoutParser", "解析props: " + props.toString());
            
            // 尝试从rule对象获取row和col
            int row = 2;  // 默认值
            int col = 2;  // 默认值
            String borderColor = "#ff9300ff";  // 默认值
            
            // When rule exists, both row and col are required and a missing one throws; without
            // rule the grid stays 2x2.
            if (props.has("rule")) {
                JSONObject rule = props.getJSONObject("rule");
                row = rule.getInt("row");
                col = rule.getInt("col");
                
                if (rule.has("borderColor")) {
                    borderColor = rule.getString("borderColor");
                }
                Log.d("GridLayoutParser", "从rule对象获取: row=" + row + ", col=" + col);
            }
            
            // 如果props中直接有borderColor，使用它覆盖rule中的
            if (props.has("borderColor")) {
                borderColor = props.getString("borderColor");
            }

            return new GridData(
                gridComponent.getString("type"),
                row,
                col,
                borderColor,
                parseChildren(gridComponent.getJSONArray("children"))
            );
        } catch (JSONException e) {
            Log.e("GridLayoutParser", "JSON解析错误: " + e.getMessage());
            throw new JSONException("解析Grid配置失败: " + e.getMessage());
        }
    }

    /**
     * Each child must have type, style, props and slot; title falls back to "" and display to
     * true.
     */
    private List<GridItem> parseChildren(JSONArray children) throws JSONException {
        List<GridItem> items = new ArrayList<>();
        for (int i = 0; i < children.length(); i++) {
            JSONObject child = children.getJSONObject(i);
            items.add(new GridItem(
                child.getString("type"),
                child.optString("title", ""),
                parseStyle(child.getJSONObject("style")),
                parseProps(child.getJSONObject("props")),
                child.getString("slot"),
                child.optBoolean("display", true)
            ));
        }
        return items;
    }

    /**
     * Non-string values such as numbers are coerced to their text form.
     */
    private Map<String, String> parseStyle(JSONObject style) throws JSONException {
        Map<String, String> styleMap = new HashMap<>();
        Iterator<String> keys = style.keys();
        while(keys.hasNext()) {
            String key = keys.next();
            styleMap.put(key, style.getString(key));
        }
        return styleMap;
    }

    /**
     * Values are kept as parsed, so nested objects remain JSONObject or JSONArray and numbers stay
     * numeric.
     */
    private Map<String, Object> parseProps(JSONObject props) throws JSONException {
        Map<String, Object> propsMap = new HashMap<>();
        Iterator<String> keys = props.keys();
        while(keys.hasNext()) {
            String key = keys.next();
            propsMap.put(key, props.get(key));
        }
        return propsMap;
    }

    // 构建单元格跨度关系
    public Map<String, CellSpan> buildSpanMap(GridData gridData) {
        Map<String, CellSpan> spanMap = new HashMap<>();
        for (GridItem item : gridData.getChildren()) {
            // Hidden children get no span, and their slots are not created.
            if (!item.isDisplay()) continue;
            
            String key = item.getSlot();
            // The first child with a slot creates its span, so "1:2" becomes CellSpan(1, 2); later
            // children with the same slot join that span. A slot without a colon or with
            // non-numeric parts throws an unchecked exception that is not caught here.
            if (!spanMap.containsKey(key)) {
                String[] parts = item.getSlot().split(":");
                spanMap.put(key, new CellSpan(
                    Integer.parseInt(parts[0]),
                    Integer.parseInt(parts[1])
                ));
            }
            CellSpan span = spanMap.get(key);
            span.addItem(item);
        }
        return spanMap;
    }

    
}
