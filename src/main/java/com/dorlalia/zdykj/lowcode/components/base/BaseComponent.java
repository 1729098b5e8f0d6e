/*
 * Provides the shared base for schema-driven views. Every constructor makes the view a vertical
 * LinearLayout with match_parent width and wrap_content height. bind then stores the node's data,
 * listener and id, tags the view with the id, and runs applyProps, buildChildren and applyStyle in
 * that order. Subclasses supply props and children handling. Style runs last, so its size, margin,
 * background and visibility override anything a subclass set. getValue and setValue do nothing
 * here, leaving subclasses that hold a value to override them.
 */
package com.dorlalia.zdykj.lowcode.components.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import lowcodeengine.ComponentListener;

import java.util.List;
import java.util.Map;

import lowcodemodel.ComponentData;
import lowcodemodel.ComponentNode;

/**
 * 组件基类，统一处理：
 * - Props 绑定
 * - 样式处理
 * - 子组件渲染
 */
public abstract class BaseComponent extends LinearLayout {

    /**
     * data, componentId and listener stay null until bind runs.
     */
    protected ComponentData data;
    protected String componentId;
    protected ComponentListener listener;
    protected Context context;

    public BaseComponent(Context context) {
        super(context);
        this.context = context;
        initLayout(null);
    }

    public BaseComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout(attrs);
    }

    public BaseComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initLayout(attrs);
    }

    private void initLayout(AttributeSet attrs) {
        // 默认设置
        setOrientation(LinearLayout.VERTICAL);
        // applyStyle casts getLayoutParams to LinearLayout.LayoutParams, and that cast holds while
        // these params, or other LinearLayout params, are the ones in place.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        setLayoutParams(params);
    }

    /**
     * 绑定 Schema 数据，渲染组件
     */
    public void bind(ComponentData data, ComponentListener listener) {
        this.data = data;
        this.listener = listener;
        // data must not be null. The id becomes the view tag, so the view can be found with
        // findViewWithTag.
        this.componentId = data.getId();
        setTag(componentId);

        // Props and children come before style so the style map has the final say on layout and
        // visibility.
        applyProps(data.getProps());
        buildChildren(data.getChildren());
        // dataBinding 在此只读取，未做处理
        data.getDataBinding();
        applyStyle(data.getStyle());
    }

    /**
     * 应用 props 到组件
     */
    protected abstract void applyProps(Map<String, Object> props);

    /**
     * 构建子组件
     */
    protected abstract void buildChildren(List<ComponentNode> children);

    /**
     * 应用样式
     */
    protected void applyStyle(Map<String, Object> style) {
        // A null or empty style leaves size, margin, background and visibility as they are.
        if (style == null || style.isEmpty()) return;

        // width / height
        if (style.containsKey("width")) {
            Object w = style.get("width");
            // Numbers are truncated to int and used as raw pixels; for example, 120.7 gives a
            // width of 120 px. Strings other than match_parent and wrap_content change nothing.
            if (w instanceof Number) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
                params.width = ((Number) w).intValue();
                setLayoutParams(params);
            } else if (w instanceof String) {
                String ws = (String) w;
                if ("match_parent".equals(ws)) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    setLayoutParams(params);
                } else if ("wrap_content".equals(ws)) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
                    params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    setLayoutParams(params);
                }
            }
        }

        // Height follows the same rules as width: numbers become pixels and only the two keyword
        // strings are recognised.
        if (style.containsKey("height")) {
            Object h = style.get("height");
            if (h instanceof Number) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
                params.height = ((Number) h).intValue();
                setLayoutParams(params);
            } else if (h instanceof String) {
                String hs = (String) h;
                if ("match_parent".equals(hs)) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
                    params.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    setLayoutParams(params);
                } else if ("wrap_content".equals(hs)) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    setLayoutParams(params);
                }
            }
        }

        // margin
        if (style.containsKey("margin")) {
            Object m = style.get("margin");
            // A single number sets all four margins; for example, 16 gives 16 px on each side.
            // Values of other types are ignored.
            if (m instanceof Number) {
                int pixel = ((Number) m).intValue();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
                params.setMargins(pixel, pixel, pixel, pixel);
                setLayoutParams(params);
            }
        }

        // backgroundColor
        if (style.containsKey("backgroundColor")) {
            Object bg = style.get("backgroundColor");
            if (bg instanceof String) {
                try {
                    // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a colour name.
                    // An unparsable string throws IllegalArgumentException, which is caught, so
                    // the background stays unchanged.
                    int color = Color.parseColor((String) bg);
                    setBackgroundColor(color);
                } catch (IllegalArgumentException e) {
                    // ignore
                }
            }
        }

        // display
        if (style.containsKey("display")) {
            Object d = style.get("display");
            // Any value other than none or hidden, including non-strings, makes the view visible,
            // but only when the display key is present at all.
            if ("none".equals(d)) {
                setVisibility(View.GONE);
            } else if ("hidden".equals(d)) {
                setVisibility(View.INVISIBLE);
            } else {
                setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * These defaults suit components without a value; subclasses that hold input can override
     * both.
     */
    public Object getValue() { return null; }
    public void setValue(Object value) {}
}
