/*
 * Describes one grid cell by value, style, align, span and offset, plus a route that only its
 * setter fills.
 */
package com.dorlalia.activity_kb_common.bean.dyn.bean;

public class XqergridBean {
    private String span;
    private String offset;
    private String route;
    private String value;
    private String style;
    private String align;

    /**
     * Arguments come in the order value, style, align, span, offset, not field order, and all are
     * Strings, so swapping two compiles silently. route is left null. With no no-arg constructor
     * declared, new XqergridBean() does not compile.
     */
    public XqergridBean(String value, String style, String align, String span, String offset) {
        this.value = value;
        this.style = style;
        this.align = align;
        this.span = span;
        this.offset = offset;
    }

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
