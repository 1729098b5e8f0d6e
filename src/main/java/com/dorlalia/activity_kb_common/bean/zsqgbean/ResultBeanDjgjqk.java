/*
 * Pairs one gjqk string with a list of Gjrwxq entries. Both stay null after the no-arg constructor
 * until they are set.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import java.util.List;

public class ResultBeanDjgjqk {

	private String gjqk;
	private List<Gjrwxq> gjrwxq;

	public ResultBeanDjgjqk() {

	}

	public ResultBeanDjgjqk(String gjqk, List<Gjrwxq> gjrwxq) {
		this.gjqk = gjqk;
		this.gjrwxq = gjrwxq;
	}

	public String getGjqk() {
		return gjqk;
	}

	public List<Gjrwxq> getGjrwxq() {
		return gjrwxq;
	}

	public void setGjqk(String gjqk) {
		this.gjqk = gjqk;
	}

	public void setGjrwxq(List<Gjrwxq> gjrwxq) {
		this.gjrwxq = gjrwxq;
	}

	@Override
	public String toString() {
		// The list is printed through its own toString, so each Gjrwxq element appears in whatever
		// format that type defines.
		return "ResultBeanDjgjqk{" +
				"gjqk='" + gjqk + '\'' +
				", gjrwxq=" + gjrwxq +
				'}';
	}
}
