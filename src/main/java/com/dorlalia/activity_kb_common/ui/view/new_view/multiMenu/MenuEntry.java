/*
 * Holds one menu entry as a name and a value, both left as empty strings when the no-argument
 * constructor is used.
 */
package com.dorlalia.activity_kb_common.ui.view.new_view.multiMenu;

public class MenuEntry {
    private String name = "";
    private String value = "";

    public MenuEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public MenuEntry(){

    }
}
