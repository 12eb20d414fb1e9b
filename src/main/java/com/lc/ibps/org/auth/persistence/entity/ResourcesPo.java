/*
 * One resource row, holding its ID and the ID of the subsystem it belongs to.
 */
package com.lc.ibps.org.auth.persistence.entity;

public class ResourcesPo {
	private String id;
	private String systemId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}
}
