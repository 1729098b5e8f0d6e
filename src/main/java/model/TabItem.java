package model;

import org.json.JSONArray;

/**
 * One tab of a form-create tabs component: its title and the JSON children shown in it (null for an empty tab).
 */
public class TabItem {
    private final String title;
    private final JSONArray children;

    public TabItem(String title, JSONArray children) {
        this.title = title;
        this.children = children;
    }

    public String getTitle() {
        return title;
    }

    public JSONArray getChildren() {
        return children;
    }
}
