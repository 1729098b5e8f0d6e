/*
 * Describes one menu entry: a code, a display name, a target layout name, an icon and a click
 * listener, plus an optional type, extent list, sys string and status text. Three constructors set
 * growing subsets of these, while the no-argument one sets the strings to empty and the references
 * to null. Everything else is plain getters and setters, and toString dumps most of the fields.
 */
package com.dorlalia.activity_kb_common.bean;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;

public class CustMenuItem {
	private String MenuName;//菜单名称
	private String type = "";//类型 link
	private String dm;//菜单代码
	private Drawable Icon;//自定义按钮
	private String LinkFile;//需跳转的xml
	private View.OnClickListener ClickListener;//对应的点击事件
	private String state = "";//消息提示状态 rs 全部  r 部分  其他:空
	/**
	 * No constructor sets this and it has no initializer, so getNum returns null until setNum
	 * runs.
	 */
	private String num;
	private ArrayList<ExtentBean> extent = null;//对应第二个pop枚举
	private String isdt = "";
	private String sys = "";
	/**
	 * Defaults to 0, because no constructor assigns it.
	 */
	private int imgId;
	/**
	 * Leaves type, state, isdt and sys at their empty-string initializers and extent at null.
	 */
	public CustMenuItem(String dm,String MenuName, String LinkFile,
			  Drawable Icon, View.OnClickListener ClickListener){
		this.dm = dm;
		this.MenuName = MenuName;
		this.LinkFile = LinkFile;
		this.Icon = Icon;
		this.ClickListener = ClickListener;
	}


	/**
	 * Same as the five-argument form plus type and extent. Passing null for type replaces the ""
	 * default, so getType then returns null.
	 */
	public CustMenuItem(String dm, String MenuName, String LinkFile,
						Drawable Icon, View.OnClickListener ClickListener,String type,ArrayList<ExtentBean> extent){
		this.type = type;
		this.dm = dm;
		this.MenuName = MenuName;
		this.LinkFile = LinkFile;
		this.Icon = Icon;
		this.ClickListener = ClickListener;
		this.extent = extent;
	}

	/**
	 * Adds mSys, stored as sys; every other field is assigned as in the seven-argument form.
	 */
	public CustMenuItem(String dm, String MenuName, String LinkFile,
						Drawable Icon, View.OnClickListener ClickListener,String type,ArrayList<ExtentBean> extent,String mSys){
		this.type = type;
		this.dm = dm;
		this.MenuName = MenuName;
		this.LinkFile = LinkFile;
		this.Icon = Icon;
		this.ClickListener = ClickListener;
		this.extent = extent;
		this.sys = mSys;
	}
	/**
	 * Sets the strings to empty explicitly and the icon, listener and extent to null. num and isxz
	 * are not touched and stay null, and imgId stays 0.
	 */
	public CustMenuItem(){
		this.MenuName = "";
		this.type = "";
		this.dm = "";
		this.Icon = null;
		this.LinkFile = "";
		this.ClickListener = null;
		this.state = "";
		this.extent = null;
		this.isdt = "";
		this.sys = "";
	}


	public View.OnClickListener getClickListener() {
		return ClickListener;
	}
	public String getDm(){
		return dm;
	}
	public ArrayList<ExtentBean> getExtent() {
		return extent;
	}
	public Drawable getIcon() {
		return Icon;
	}
	public int getImgId() {
		return imgId;
	}
	public String getIsdt() {
		return isdt;
	}
	public String getIsxz() {
		return isxz;
	}
	/**
	 * Declared after its getter, which Java allows. It has no initializer, so it is null until
	 * setIsxz runs.
	 */
	private String isxz;
	public String getLinkFile() {
		return LinkFile;
	}
	public String getMenuName(){
		return MenuName;
	}
	public String getNum() {
		return num;
	}
	public String getState() {
		return state;
	}
	public String getSys() {
		return sys;
	}

	public String getType() {
		return type;
	}
	public void setDm(String dm){
		this.dm = dm;
	}
	public void setExtent(ArrayList<ExtentBean> extent) {
		this.extent = extent;
	}

	public void setIcon(Drawable Icon) {
		this.Icon = Icon;
	}


	public void setImgId(int imgId) {
		this.imgId = imgId;
	}


	public void setIsdt(String isdt) {
		this.isdt = isdt;
	}


	public void setIsxz(String isxz) {
		this.isxz = isxz;
	}
	public void setLinkFile(String LinkFile) {
		this.LinkFile = LinkFile;
	}
	public void setMenuName(String MenuName) {
		this.MenuName = MenuName;
	}

	public void setNum(String num) {
		this.num = num;
	}

	/**
	 * Writes the same field that getClickListener returns, even though the name differs from the
	 * getter.
	 */
	public void setOnClickListener(View.OnClickListener ClickListener) {
		this.ClickListener = ClickListener;
	}

	public void setState(String state) {
		this.state = state;
	}
	
	public void setSys(String sys) {
		this.sys = sys;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * Leaves out num, isdt and isxz. Icon, ClickListener and extent are printed through their own
	 * toString methods.
	 */
	@Override
	public String toString() {
		return "CustMenuItem{" +
				"MenuName='" + MenuName + '\'' +
				", type='" + type + '\'' +
				", dm='" + dm + '\'' +
				", Icon=" + Icon +
				", LinkFile='" + LinkFile + '\'' +
				", ClickListener=" + ClickListener +
				", state='" + state + '\'' +
				", extent=" + extent +
				", imgId=" + imgId +
				", sys='" + sys + '\'' +
				'}';
	}
}
