/*
 * Once a Shiro login succeeds, loads the account's roles and super flag and stores them as the
 * current user. Failure and logout are ignored.
 */
package com.lc.ibps.auth.shiro.listener;

import com.lc.ibps.auth.shiro.authz.AuthorizationInfoUtil;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationListener;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.subject.PrincipalCollection;

public class LoginListener implements AuthenticationListener {
	public void onSuccess(AuthenticationToken token, AuthenticationInfo info) {
		// The token principal is cast to String and used as the account to look up.
		AuthorizationInfoUtil.set(AuthorizationInfoUtil.get((String) token.getPrincipal()));
	}

	public void onFailure(AuthenticationToken token, AuthenticationException ae) {
	}

	public void onLogout(PrincipalCollection principals) {
	}
}
