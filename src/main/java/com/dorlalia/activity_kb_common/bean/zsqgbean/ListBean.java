/*
 * Generic row holder with eight string fields that default to empty and one untyped obj. It offers
 * a seven-argument constructor, an empty constructor and plain getters and setters.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

public class ListBean {
	private String id = "";
	private String title = "";
	private String content = "";
	private String content2 = "";
	private String content3 = "";
	private String type = "";
	private String order = "";
	private String tjtime = "";
	/**
	 * obj is untyped, so readers must cast what getObj returns to whatever type was stored with
	 * setObj or the constructor.
	 */
	private Object  obj;

	/**
	 * Sets seven of the nine fields; order and tjtime keep their empty-string defaults until their
	 * setters run.
	 */
	public ListBean(String id, String title, String content,String content2,String content3, String type,
						Object obj) {
		this.id = id;
		this.title = title;
		this.content = content;
		this.content2 =content2;
		this.content3 =content3;
		this.type = type;
		this.obj = obj;
	}
	public ListBean() {
	}
	public String getContent() {
		return content;
	}

	public String getContent2() {
		return content2;
	}

	public String getContent3() {
		return content3;
	}

	public String getId() {
		return id;
	}

	public Object getObj() {
		return obj;
	}

	public String getOrder() {
		return order;
	}

	public String getTitle() {
		return title;
	}

	public String getTjtime() {
		return tjtime;
	}

	public String getType() {
		return type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContent2(String content2) {
		this.content2 = content2;
	}

	public void setContent3(String content3) {
		this.content3 = content3;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTjtime(String tjtime) {
		this.tjtime = tjtime;
	}

	public void setType(String type) {
		this.type = type;
	}
}
