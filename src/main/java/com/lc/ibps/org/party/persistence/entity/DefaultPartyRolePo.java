/*
 * Role row reduced to its alias and filled by column name.
 */
package com.lc.ibps.org.party.persistence.entity;

public class DefaultPartyRolePo {
	private String alias;

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}
}
