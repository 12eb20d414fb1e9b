/*
 * Base for the request context, where subclasses decide how the current user is refreshed and how
 * the user, org and position are cached. The public getters and setters only route to those hooks.
 * getCurrentUser calls updateCurrentUser on every call, so this class keeps no user of its own.
 */
package com.lc.ibps.base.web.context;

import com.lc.ibps.api.base.model.PartyEntity;
import com.lc.ibps.api.base.model.User;

public abstract class AbstractContext {
	public abstract User updateCurrentUser();

	public abstract void cacheCurrentUser(User user);

	public abstract void cacheCurrentOrg(PartyEntity org);

	public abstract void cacheCurrentPosition(PartyEntity position);

	public User getCurrentUser() {
		return updateCurrentUser();
	}

	public String getCurrentUserAccount() {
		User user = getCurrentUser();
		return user == null ? null : user.getAccount();
	}

	public void setCurrentOrg(PartyEntity org) {
		cacheCurrentOrg(org);
	}

	public void setCurrentPosition(PartyEntity position) {
		cacheCurrentPosition(position);
	}
}
