/*
 * Gives static access to the AbstractContext bean, to read the current user or cache a new one.
 */
package com.lc.ibps.base.web.context;

import com.lc.ibps.api.base.model.User;
import com.lc.ibps.base.core.util.AppUtil;

public class ContextUtil {
	public static User getCurrentUser() {
		return AppUtil.getBean(AbstractContext.class).getCurrentUser();
	}

	public static void setCurrentUser(User user) {
		AppUtil.getBean(AbstractContext.class).cacheCurrentUser(user);
	}
}
