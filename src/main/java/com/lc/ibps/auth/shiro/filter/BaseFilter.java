/*
 * Base for access filters that supplies a logger, a helper that strips the context path, and a
 * denial rule. Authenticated subjects pass; all others are saved and redirected to login.
 */
package com.lc.ibps.auth.shiro.filter;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.shiro.web.filter.AccessControlFilter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseFilter extends AccessControlFilter {
	protected Logger logger = LoggerFactory.getLogger(getClass());

	/** 拒绝访问时的URL，由会拒绝的过滤器实现。 */
	public void setErrorUrl(String errorUrl) {
	}

	protected String removeCtx(String url, String contextPath) {
		// Example: "/app/order" with context "/app" gives "/order", while a URL that does not
		// start with the context comes back as it is.
		return url.startsWith(contextPath) ? url.substring(contextPath.length()) : url;
	}

	/** 已认证的用户通过，其他的重定向到登录URL。 */
	@Override
	protected boolean onAccessDenied(ServletRequest request, ServletResponse response) throws Exception {
		if (getSubject(request, response).isAuthenticated()) {
			return true;
		}
		saveRequestAndRedirectToLogin(request, response);
		return false;
	}
}
