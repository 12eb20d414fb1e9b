/*
 * Joins Shiro's role set with a User, so one object serves as both the authorization info and the
 * current user. User calls go to the wrapped user, and the super flag is fixed when the object is
 * built.
 */
package com.lc.ibps.auth.shiro.authz;

import com.lc.ibps.api.base.model.User;

import java.util.Set;

import org.apache.shiro.authz.SimpleAuthorizationInfo;

public class ShiroAuthorizationInfo extends SimpleAuthorizationInfo implements User {
	private User user;
	private boolean isSuper;

	public ShiroAuthorizationInfo(User user, Set<String> roles, boolean isSuper) {
		super(roles);
		this.user = user;
		this.isSuper = isSuper;
	}

	public String getUserId() {
		return user.getUserId();
	}

	public String getAccount() {
		return user.getAccount();
	}

	public boolean isSuper() {
		return isSuper;
	}
}
