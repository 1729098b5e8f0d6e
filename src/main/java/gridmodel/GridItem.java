package gridmodel;

import java.util.Map;

/**
 * One child of a form-create grid: its component type, title, style, props, "row:col" slot and whether it is shown.
 */
public class GridItem {
    private String type;
    private String title;
    private Map<String, String> style;
    private Map<String, Object> props;
    private String slot;
    private boolean display;

    public GridItem(String type, String title, Map<String, String> style, Map<String, Object> props, String slot, boolean display) {
        this.type = type;
        this.title = title;
        this.style = style;
        this.props = props;
        this.slot = slot;
        this.display = display;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public Map<String, String> getStyle() {
        return style;
    }

    public Map<String, Object> getProps() {
        return props;
    }

    public String getSlot() {
        return slot;
    }

    public boolean isDisplay() {
        return display;
    }
}
