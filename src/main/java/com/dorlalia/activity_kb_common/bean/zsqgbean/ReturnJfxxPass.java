/*
 * Wraps a single KaoqinTjDate object, not a list, as result. toString embeds that object's own
 * string form, or null when it is unset.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

public class ReturnJfxxPass {

	private KaoqinTjDate result;

	public ReturnJfxxPass() {

	}

	public ReturnJfxxPass(KaoqinTjDate result) {
		this.result = result;
	}

	public KaoqinTjDate getResult() {
		return result;
	}

	public void setResult(KaoqinTjDate result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "ReturnJfxxPass{" +
				"result=" + result +
				'}';
	}
}
