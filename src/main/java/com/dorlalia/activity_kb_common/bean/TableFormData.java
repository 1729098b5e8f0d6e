/*
 * Bundles two String lists, a list of maps and a JSONObject passed in one constructor call. With
 * no setters, the references cannot be replaced afterwards, though the lists and object themselves
 * remain mutable.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TableFormData {
	private List<String> m_keylist;
	private List<String> m_keylistChineseMap;
	private List<Map<String, Object>> m_list;
	private JSONObject m_jsonObject;

	/**
	 * Stores the arguments as given, without copying or null checks.
	 */
	public TableFormData(List<String> m_keylist, List<String> m_keylistChineseMap, List<Map<String, Object>> m_list, JSONObject m_jsonObject) {
		this.m_keylist = m_keylist;
		this.m_keylistChineseMap = m_keylistChineseMap;
		this.m_list = m_list;
		this.m_jsonObject = m_jsonObject;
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
