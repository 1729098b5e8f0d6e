/*
 * Wraps a list of BgypfBean rows in a single result field. Each row holds eight string fields, all
 * starting empty except isWebUrl. The file path sits behind the getImageUrl and setImageUrl pair.
 * getTj reports the first required field left blank as a short Android toast.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

public class ReturnBgypfBeanList {
	private List<BgypfBean> result;

	public List<BgypfBean> getResult() {
		return result;
	}

	public void setResult(List<BgypfBean> result) {
		this.result = result;
	}

	public static class BgypfBean {
		private String dm = ""; // 单据代码
		private String mc = ""; // 名称
		private String dj = "";// 单价
		private String sl = "";// 数量
		private String yt = "";// 用途
		private String fy = "";// 票面费用
		/**
		 * Read and written through getImageUrl and setImageUrl; getTj rejects it when it is blank.
		 */
		private String fjurl="";
		private String isWebUrl = "1";//是否是云端地址 1是 0不是

		public String getDj() {
			return dj;
		}

		public String getDm() {
			return dm;
		}

		public String getFy() {
			return fy;
		}

		public String getImageUrl() {
			return fjurl;
		}

		public String getIsWebUrl() {
			return isWebUrl;
		}

		public String getMc() {
			return mc;
		}

		public String getSl() {
			return sl;
		}

		public String getYt() {
			return yt;
		}

		public void setDj(String dj) {
			this.dj = dj;
		}

		public void setDm(String dm) {
			this.dm = dm;
		}

		public void setFy(String fy) {
			this.fy = fy;
		}

		public void setImageUrl(String fjurl) {
			this.fjurl = fjurl;
		}

		public void setIsWebUrl(String isWebUrl) {
			this.isWebUrl = isWebUrl;
		}

		public void setMc(String mc) {
			this.mc = mc;
		}

		public void setSl(String sl) {
			this.sl = sl;
		}

		public void setYt(String yt) {
			this.yt = yt;
		}

		@Override
		public String toString() {
			// Prints dm through fy only; fjurl and isWebUrl are left out of the output.
			return "ResultBean{" +
					"dm='" + dm + '\'' +
					", mc='" + mc + '\'' +
					", dj='" + dj + '\'' +
					", sl='" + sl + '\'' +
					", yt='" + yt + '\'' +
					", fy='" + fy + '\'' +
					'}';
		}

		/**
		 * 验证文本框是否填写
		 */
		public boolean getTj(Context context){
			// Checks run in the order mc, dj, fy, sl, yt, fjurl and stop at the first blank one.
			// For example, with mc "Pen" and dj "  ", trim makes dj empty, so one toast names that
			// field and false is returned without checking the rest. Each field must be non-null,
			// because trim is called on it. dm and isWebUrl are never checked.
			if (mc.trim().length()==0) {
				Toast.makeText(context, "名称不可以为空", Toast.LENGTH_SHORT).show();
				return false;
			}
			if (dj.trim().length()==0) {
				Toast.makeText(context, "单价不可以为空", Toast.LENGTH_SHORT).show();
				return false;
			}
			if (fy.trim().length()==0) {
				Toast.makeText(context, "票面费用不可以为空", Toast.LENGTH_SHORT).show();
				return false;
			}
			if (sl.trim().length()==0) {
				Toast.makeText(context, "数量不可以为空", Toast.LENGTH_SHORT).show();
				return false;
			}
			if (yt.trim().length()==0) {
				Toast.makeText(context, "用途不可以为空", Toast.LENGTH_SHORT).show();
				return false;
			}
			if (fjurl.trim().length()==0) {
				Toast.makeText(context, "附件不可以为空", Toast.LENGTH_SHORT).show();
				return false;
			}
			return true;
		}
	}

}
