/*
 * Carries twenty-one string fields for a course entry and implements Android's Parcelable so it
 * can be passed between components. writeToParcel writes nineteen of the fields in a fixed
 * sequence, and the Parcel constructor reads them back in exactly that sequence; jsdm and check
 * are not in the parcel. Every field starts as "" through its initializer, so an instance built
 * from a parcel still holds "" for jsdm and check. CREATOR is the hook the platform uses to
 * rebuild instances.
 */
package com.dorlalia.activity_kb_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ZhengxuanBean implements Parcelable {
	private String kcfw="";
	private String kcid="";
	private String kclb="";
	private String kclb2="";
	private String kclb3="";
	private String khfs_id="";
	private String xf="";
	private String kcmc="";
	private String disableFlag="";
	
	/**
	 * Parcel reads are positional, so this order must match writeToParcel field for field; a field
	 * inserted in only one of the two methods shifts every later value into the wrong field. Field
	 * initializers run before this body, so fields not read here keep "".
	 */
	public ZhengxuanBean(Parcel source) {
		kcfw=source.readString();
		xh = source.readString();
		nj = source.readString();
		zyid = source.readString();
		njzy = source.readString();
		xn = source.readString();
		xq = source.readString();
		skfs = source.readString();
		skbj = source.readString();
		skbzdm = source.readString();
		zjjs = source.readString();
		kcid = source.readString();
		kclb = source.readString();
		kclb2 = source.readString();
		kclb3 = source.readString();
		khfs_id = source.readString();
		xf = source.readString();
		kcmc = source.readString();
		disableFlag = source.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The sequence here is the parcel's layout: zjjs comes after skbzdm and not in declaration
		// order, and the constructor mirrors that.
		dest.writeString(kcfw);
		dest.writeString(xh);
		dest.writeString(nj);
		dest.writeString(zyid);
		dest.writeString(njzy);
		dest.writeString(xn);
		dest.writeString(xq);
		dest.writeString(skfs);
		dest.writeString(skbj);
		dest.writeString(skbzdm);
		dest.writeString(zjjs);
		dest.writeString(kcid);
		dest.writeString(kclb);
		dest.writeString(kclb2);
		dest.writeString(kclb3);
		dest.writeString(khfs_id);
		dest.writeString(xf);
		dest.writeString(kcmc);
		dest.writeString(disableFlag);
	}




	/**
	 * Android requires a public static final field named CREATOR on every Parcelable;
	 * createFromParcel delegates to the Parcel constructor.
	 */
	public static final Creator<ZhengxuanBean> CREATOR = new Creator<ZhengxuanBean>() {

		@Override
		public ZhengxuanBean createFromParcel(Parcel source) {
			return new ZhengxuanBean(source);
		}

		@Override
		public ZhengxuanBean[] newArray(int size) {
			// Returns an array of nulls of the requested size, which the platform then fills.
			return new ZhengxuanBean[size];
		}
	};

	/**
	 * Leaves every field at its "" initializer.
	 */
	public ZhengxuanBean() {
	}

	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors or other special objects.
		return 0;
	}
	
	
	/**
	 * Although declared after the constructors, these initializers still run before any
	 * constructor body, so the Parcel constructor's assignments override them.
	 */
	private String xh="";
	private String nj="";
	private String zyid="";
	private String njzy="";
	private String zjjs="";
	private String xn="";
	private String xq="";
    private String skfs="";
    private String skbj="";
    private String skbzdm="";
	/**
	 * Neither jsdm nor check is written to or read from the parcel, so their values are lost when
	 * the bean crosses a parcel.
	 */
	private String jsdm="";
	private String check="";
	public String getCheck() {
		return check;
	}
	public void setCheck(String check) {
		this.check = check;
	}
	public String getKclb() {
		return kclb;
	}
	public void setKclb(String kclb) {
		this.kclb = kclb;
	}
	public String getKcmc() {
		return kcmc;
	}
	public void setKcmc(String kcmc) {
		this.kcmc = kcmc;
	}
	
	public String getDisableFlag() {
		return disableFlag;
	}

	public void setDisableFlag(String disableFlag) {
		this.disableFlag = disableFlag;
	}

	public String getXh() {
		return xh;
	}

	public void setXh(String xh) {
		this.xh = xh;
	}

	public String getNj() {
		return nj;
	}


	public void setNj(String nj) {
		this.nj = nj;
	}


	public String getZyid() {
		return zyid;
	}


	public void setZyid(String zyid) {
		this.zyid = zyid;
	}

	public String getNjzy() {
		return njzy;
	}


	public void setNjzy(String njzy) {
		this.njzy = njzy;
	}


	public String getZjjs() {
		return zjjs;
	}


	public void setZjjs(String zjjs) {
		this.zjjs = zjjs;
	}


	public String getXn() {
		return xn;
	}


	public void setXn(String xn) {
		this.xn = xn;
	}


	public String getXq() {
		return xq;
	}


	public void setXq(String xq) {
		this.xq = xq;
	}


	public String getSkfs() {
		return skfs;
	}


	public void setSkfs(String skfs) {
		this.skfs = skfs;
	}


	public String getSkbj() {
		return skbj;
	}


	public void setSkbj(String skbj) {
		this.skbj = skbj;
	}


	public String getSkbzdm() {
		return skbzdm;
	}


	public void setSkbzdm(String skbzdm) {
		this.skbzdm = skbzdm;
	}


	public String getJsdm() {
		return jsdm;
	}


	public void setJsdm(String jsdm) {
		this.jsdm = jsdm;
	}

	public String getKcid() {
		return kcid;
	}

	public void setKcid(String kcid) {
		this.kcid = kcid;
	}

	public String getKclb2() {
		return kclb2;
	}

	public void setKclb2(String kclb2) {
		this.kclb2 = kclb2;
	}

	public String getKclb3() {
		return kclb3;
	}

	public void setKclb3(String kclb3) {
		this.kclb3 = kclb3;
	}

	/**
	 * The accessor names drop the underscore of the field khfs_id.
	 */
	public String getKhfsId() {
		return khfs_id;
	}

	public void setKhfsId(String khfs_id) {
		this.khfs_id = khfs_id;
	}

	public String getXf() {
		return xf;
	}

	public void setXf(String xf) {
		this.xf = xf;
	}

	public String getKcfw() {
		return kcfw;
	}

	public void setKcfw(String kcfw) {
		this.kcfw = kcfw;
	}
}
