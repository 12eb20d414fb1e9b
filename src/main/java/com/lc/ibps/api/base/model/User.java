/*
 * Minimal user view made of a user ID and a login account.
 */
package com.lc.ibps.api.base.model;

public interface User {
	String getUserId();

	String getAccount();
}
