/*
 * Bundles the pieces that describe a table form: key lists, control type and tag lists, a list of
 * row maps and a JSONObject, all fixed at construction. There are no setters, but the lists are
 * kept by reference, so a caller holding them can still change their contents.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TableFormData {
    private List<String> m_keylist;
    private List<String> m_keylistChineseMap;
    private List<String> m_controlTypeList;
    private List<String> m_controlTagList;
    private List<Map<String, Object>> m_list;
    private JSONObject m_jsonObject;

    public TableFormData(List<String> m_keylist, List<String> m_keylistChineseMap, List<String> m_controlTypeList, List<String> m_controlTagList, List<Map<String, Object>> m_list, JSONObject m_jsonObject) {
        this.m_keylist = m_keylist;
        this.m_keylistChineseMap = m_keylistChineseMap;
        this.m_list = m_list;
        this.m_controlTypeList = m_controlTypeList;
        this.m_controlTagList = m_controlTagList;
        this.m_jsonObject = m_jsonObject;
    }

    /**
     * This constructor leaves m_controlTypeList and m_controlTagList null, so getControlTypeList
     * and getControlTagList return null for objects built with it.
     */
    public TableFormData(List<String> m_keylist, List<String> m_keylistChineseMap, List<Map<String, Object>> m_list, JSONObject m_jsonObject) {
        this.m_keylist = m_keylist;
        this.m_keylistChineseMap = m_keylistChineseMap;
        this.m_list = m_list;
        this.m_jsonObject = m_jsonObject;
    }

    public List<String> getControlTagList() {
        return m_controlTagList;
    }

    public List<String> getControlTypeList() {
        return m_controlTypeList;
    }

    public JSONObject getJsonObject() {
        return m_jsonObject;
    }

    public List<String> getKeylist() {
        return m_keylist;
    }

    public List<String> getKeylistChineseMap() {
        return m_keylistChineseMap;
    }

    public List<Map<String, Object>> getList() {
        return m_list;
    }
}
