/*
 * Mutable bean of two strings, filled by setters after the empty constructor or all at once by the
 * two-argument constructor.
 */
package com.dorlalia.activity_kb_common.bean;

public class Item {
	private String dm;
	private String mc;
	
	public Item(){
		
	}
	public String getDm() {
		return dm;
	}
	public String getMc() {
		return mc;
	}
	public void setDm(String dm) {
		this.dm = dm;
	}
	public void setMc(String mc) {
		this.mc = mc;
	}
	@Override
	public String toString() {
		// A null field prints as null inside the quotes.
		return "Item{" +
				"dm='" + dm + '\'' +
				", mc='" + mc + '\'' +
				'}';
	}
	public Item(String dm, String mc){
		this.dm=dm;
		this.mc=mc;
	}
	
	
}
