/*
 * Holds a status, a tag and a JSON text, all as plain strings, with no parsing of the JSON value.
 */
package com.dorlalia.activity_kb_common.bean;

public class ZgjbxxPassJson {
    private String Statue;
    private String Tag;
    private String Json;

    public ZgjbxxPassJson() {
    }

    /**
     * The order is tag, status, then json, which differs from the field declaration order of
     * Statue, Tag, Json.
     */
    public ZgjbxxPassJson(String tag, String statue, String json) {
        Tag = tag;
        Statue = statue;
        Json = json;
    }

    public String getJson() {
        return Json;
    }

    public String getStatue() {
        return Statue;
    }

    public String getTag() {
        return Tag;
    }

    public void setJson(String json) {
        Json = json;
    }

    public void setStatue(String statue) {
        Statue = statue;
    }

    public void setTag(String tag) {
        Tag = tag;
    }
}
