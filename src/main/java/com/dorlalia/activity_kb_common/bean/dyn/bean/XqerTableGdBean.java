/*
 * Holds five String settings with getters and setters and no logic.
 */
package com.dorlalia.activity_kb_common.bean.dyn.bean;

public class XqerTableGdBean {
    private String need_bg;
    /**
     * column_num and grid_num are Strings; arithmetic on them needs Integer.parseInt, which throws
     * NumberFormatException on null or non-digit text.
     */
    private String column_num;
    private String style_sep;
    private String grid_num;
    private String field_sep;

    public String getColumn_num() {
        return column_num;
    }

    public String getField_sep() {
        return field_sep;
    }

    public String getGrid_num() {
        return grid_num;
    }

    public String getNeed_bg() {
        return need_bg;
    }

    public String getStyle_sep() {
        return style_sep;
    }

    public void setColumn_num(String column_num) {
        this.column_num = column_num;
    }

    public void setField_sep(String field_sep) {
        this.field_sep = field_sep;
    }

    public void setGrid_num(String grid_num) {
        this.grid_num = grid_num;
    }

    public void setNeed_bg(String need_bg) {
        this.need_bg = need_bg;
    }

    public void setStyle_sep(String style_sep) {
        this.style_sep = style_sep;
    }
}
