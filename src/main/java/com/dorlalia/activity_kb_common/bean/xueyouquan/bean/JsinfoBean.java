/*
 * Holds two string fields, jsdm and jsxm, with plain getters and setters; inside Kcbean the same
 * name refers to Kcbean's own nested class instead.
 */
package com.dorlalia.activity_kb_common.bean.xueyouquan.bean;

public class JsinfoBean {
    private String jsdm;
    private String jsxm;
	public String getJsdm() {
		return jsdm;
	}
	public String getJsxm() {
		return jsxm;
	}
	public void setJsdm(String jsdm) {
		this.jsdm = jsdm;
	}
	public void setJsxm(String jsxm) {
		this.jsxm = jsxm;
	}
    
}
