/*
 * Wraps a list of QtfyBean rows as result. Each row holds dm, fy, fysm, a file path behind
 * getImageUrl and setImageUrl, and isWebUrl. getTj checks the required fields and shows a toast
 * for the first blank one.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

public class ReturnQtfyBeanList {
	private List<QtfyBean> result;

	public List<QtfyBean> getResult() {
		return result;
	}

	public void setResult(List<QtfyBean> result) {
		this.result = result;
	}

	public static class QtfyBean {
		// 单据代码
		private String dm = "";
		// 票面费用
		private String fy = "";
		// 费用说明
		private String fysm = "";
		// 附件
		private String fjurl = "";
		private String isWebUrl = "1";//是否是云端地址 1是 0不是
		public String getDm() {
			return dm;
		}

		public String getFy() {
			return fy;
		}

		public String getFysm() {
			return fysm;
		}

		public String getImageUrl() {
			return fjurl;
		}

		public String getIsWebUrl() {
			return isWebUrl;
		}

		public void setDm(String dm) {
			this.dm = dm;
		}

		public void setFy(String fy) {
			this.fy = fy;
		}

		public void setFysm(String fysm) {
			this.fysm = fysm;
		}

		public void setImageUrl(String fjurl) {
			this.fjurl = fjurl;
		}

		public void setIsWebUrl(String isWebUrl) {
			this.isWebUrl = isWebUrl;
		}

		@Override
		public String toString() {
			// Shows only dm and fy; fysm, fjurl and isWebUrl are not printed.
			return "QtfyBean{" +
					"dm='" + dm + '\'' +
					", fy='" + fy + '\'' +
					'}';
		}
		/**
		 * 验证文本框是否填写
		 */
		public boolean getTj(Context context){
			// Checks run in the order fysm, fy, fjurl. The first field that trims to empty gets
			// one toast and false is returned; for example, fysm "Taxi" with fy "" stops at fy. dm
			// and isWebUrl are not checked, and none of the three checked fields may be null.
			if (fysm.trim().length()==0) {
				Toast.makeText(context, "费用说明不可以为空", Toast.LENGTH_SHORT).show();
				return false;
			}
			if (fy.trim().length()==0) {
				Toast.makeText(context, "票面费用不可以为空", Toast.LENGTH_SHORT).show();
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
