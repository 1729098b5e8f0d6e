/*
 * Holds an id, a title, a Bitmap and an attached object for one image. The full constructor stores
 * img as content and stores obj as given.
 */
package com.dorlalia.activity_kb_common.bean;

import android.graphics.Bitmap;

public class ImageBean {
	private String id;
	private String title;
	private Bitmap content;
	private Object obj;

	public ImageBean(String id, String title,Bitmap img, String ADDUSER,
					 String ADDTIME, String delFlag, Object obj) {
		super();
		this.id = id;
		this.title = title;
		this.content = img;
		this.obj = obj;

	}


	/**
	 * Starts id and title as empty strings so their getters return non-null values, while content
	 * and obj stay null.
	 */
	public ImageBean() {
		id = "";
		title = "";
	}

	public Bitmap getContent() {
		return content;
	}

	public String getId() {
		return id;
	}

	public Object getObj() {
		return obj;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(Bitmap content) {
		this.content = content;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public void setTitle(String title) {
		this.title = title;
	}



}
