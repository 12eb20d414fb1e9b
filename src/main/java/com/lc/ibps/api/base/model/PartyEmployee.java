/*
 * A User that also reports the ID of its group.
 */
package com.lc.ibps.api.base.model;

public interface PartyEmployee extends User {
	String getGroupID();
}
