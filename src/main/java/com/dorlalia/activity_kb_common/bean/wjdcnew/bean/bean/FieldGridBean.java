/*
 * Holds six String fields, align, offset, route, span, style and value, each null until its setter
 * runs. No field is parsed or checked, and every getter returns the stored text exactly.
 */
package com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean;

public class FieldGridBean {

    /**
     * Only the implicit no-arg constructor exists, so instances start with every field empty.
     */
    private String align;
    private String offset;
    private String route;
    private String span;
    private String style;
    private String value;


    public String getAlign() {
        return align;
    }

    public String getOffset() {
        return offset;
    }

    public String getRoute() {
        return route;
    }

    public String getSpan() {
        return span;
    }

    public String getStyle() {
        return style;
    }

    public String getValue() {
        return value;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setSpan(String span) {
        this.span = span;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
