/*
 * Holds a problem string and a huida string, both given to the constructor and replaceable through
 * setters.
 */
package com.dorlalia.activity_kb_common.bean;

public class Normal_problem_data {
	String problem;
	String huida;

	public Normal_problem_data(String problem, String huida) {
		this.problem = problem;
		this.huida = huida;
	}

	public String getHuida() {
		return huida;
	}

	public String getProblem() {
		return problem;
	}

	public void setHuida(String huida) {
		this.huida = huida;
	}

	public void setProblem(String problem) {
		this.problem = problem;
	}
}
