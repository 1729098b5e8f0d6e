/*
 * Holds three strings, moduleversion, modulecode and ver, with an empty constructor for filling
 * through setters and a full constructor.
 */
package com.dorlalia.activity_kb_common.bean;

public class ModuleVerInfo {

	private String moduleversion;
	private String modulecode;
	private String ver;

	/**
	 * Leaves all three fields null.
	 */
	public ModuleVerInfo() {
	}

	public ModuleVerInfo(String moduleversion, String modulecode, String ver) {
		this.moduleversion = moduleversion;
		this.modulecode = modulecode;
		this.ver = ver;
	}

	public String getModulecode() {
		return modulecode;
	}

	public String getModuleversion() {
		return moduleversion;
	}

	public String getVer() {
		return ver;
	}

	public void setModulecode(String modulecode) {
		this.modulecode = modulecode;
	}

	public void setModuleversion(String moduleversion) {
		this.moduleversion = moduleversion;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	/**
	 * Prints all three fields in declaration order, each in single quotes, so a null shows as
	 * 'null'.
	 */
	@Override
	public String toString() {
		return "ModuleVerInfo{" +
				"moduleversion='" + moduleversion + '\'' +
				", modulecode='" + modulecode + '\'' +
				", ver='" + ver + '\'' +
				'}';
	}
}
