/*
 * Subsystem reference that holds only an ID.
 */
package com.lc.ibps.org.auth.persistence.entity;

public class SubSystemPo {
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
