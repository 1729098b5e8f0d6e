/*
 * Wraps a list of KwfBean rows as result. Each row keeps ten string fields, all starting empty
 * except isWebUrl, which starts as "1". getTj checks that the required fields are filled and
 * reports the first blank one with an Android toast.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

public class ReturnKwfBeanList {
	private List<KwfBean> result;

	public List<KwfBean> getResult() {
		return result;
	}

	public void setResult(List<KwfBean> result) {
		this.result = result;
	}

	public static class KwfBean {
		// 单据代码
		private String dm = "";
		// 事由
		private String sy = "";
		// 批准人
		private String pzr = "";
		// 公司参与者
		private String gscyz = "";
		// 项目
		private String xm = "";
		// 对象
		private String dxhzw = "";
		// 地点
		private String dd = "";
		// 票面费用
		private String fy = "";
		/**
		 * Exposed through getImageUrl and setImageUrl rather than accessors named after the field;
		 * getTj rejects it when it is blank.
		 */
		private String fjurl="";
		private String isWebUrl = "1";//是否是云端地址 1是 0不是

		public String getDd() {
			return dd;
		}

		public String getDm() {
			return dm;
		}

		public String getDxhzw() {
			return dxhzw;
		}

		public String getFy() {
			return fy;
		}

		public String getGscyz() {
			return gscyz;
		}

		public String getImageUrl() {
			return fjurl;
		}

		public String getIsWebUrl() {
			return isWebUrl;
		}

		public String getPzr() {
			return pzr;
		}

		public String getSy() {
			return sy;
		}

		public String getXm() {
			return xm;
		}

		public void setDd(String dd) {
			this.dd = dd;
		}

		public void setDm(String dm) {
			this.dm = dm;
		}

		public void setDxhzw(String dxhzw) {
			this.dxhzw = dxhzw;
		}

		public void setFy(String fy) {
			this.fy = fy;
		}

		public void setGscyz(String gscyz) {
			this.gscyz = gscyz;
		}

		public void setImageUrl(String fjurl) {
			this.fjurl = fjurl;
		}

		public void setIsWebUrl(String isWebUrl) {
			this.isWebUrl = isWebUrl;
		}

		public void setPzr(String pzr) {
			this.pzr = pzr;
		}

		public void setSy(String sy) {
			this.sy = sy;
		}

		public void setXm(String xm) {
			this.xm = xm;
		}
		
		/**
		 * 验证文本框是否填写
		 */
		public boolean getTj(Context context){
			// Checks run in the order sy, pzr, fy, gscyz, xm, dxhzw, dd, fjurl and stop at the
			// first one that is blank after trim. For example, with sy "Trip" and pzr " ", the
			// second check shows one toast and returns false, and later fields are not examined.
			// dm and isWebUrl are not checked. A null stored through a setter would make trim
			// throw NullPointerException.
			if (sy.trim().length()==0) {
				Toast.makeText(context, "事由不可以为空", Toast.LENGTH_SHORT).show();
				return false;
			}
			if (pzr.trim().length()==0) {
				Toast.makeText(context, "批准人不可以为空", Toast.LENGTH_SHORT).show();
				return false;
			}
			if (fy.trim().length()==0) {
				Toast.makeText(context, "票面费用不可以为空", Toast.LENGTH_SHORT).show();
				return false;
			}
			if (gscyz.trim().length()==0) {
				Toast.makeText(context, "公司参与者不可以为空", Toast.LENGTH_SHORT).show();
				return false;
			}
			if (xm.trim().length()==0) {
				Toast.makeText(context, "项目不可以为空", Toast.LENGTH_SHORT).show();
				return false;
			}
			if (dxhzw.trim().length()==0) {
				Toast.makeText(context, "对象不可以为空", Toast.LENGTH_SHORT).show();
				return false;
			}
			if (dd.trim().length()==0) {
				Toast.makeText(context, "地点不可以为空", Toast.LENGTH_SHORT).show();
				return false;
			}
			if (fjurl.trim().length()==0) {
				Toast.makeText(context, "附件不可以为空", Toast.LENGTH_SHORT).show();
				return false;
			}
			// Reached only when all eight checked fields hold text other than whitespace.
			return true;
		}
	}
}
