/*
 * Grants access only when the request path, with the context path removed, matches the apiAnymUrls
 * bean, which is looked up from the container on every call.
 */
package com.lc.ibps.auth.shiro.filter;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.web.util.RegMatchers;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * 用于匿名访问的接口的URL
 */
public class ApiAnymFilter extends BaseFilter {
	private RegMatchers matchers;

	public RegMatchers getMatchers() {
		return matchers;
	}

	public void setMatchers(RegMatchers matchers) {
		this.matchers = matchers;
	}

	@Override
	protected boolean isAccessAllowed(ServletRequest request, ServletResponse response, Object mappedValue) throws Exception {
		String url = this.getPathWithinApplication(request);

		logger.debug("ApiAny filter => url => " + url);

		HttpServletRequest httpRequest = (HttpServletRequest) request;
		url = removeCtx(url, httpRequest.getContextPath());

		// 匿名访问的接口URL列表取自容器中的 apiAnymUrls
		RegMatchers apiAnymUrls = (RegMatchers) AppUtil.getBean("apiAnymUrls");
		// The pattern match is the whole decision: no user, session or role is consulted for these
		// URLs.
		return apiAnymUrls.isContainUrl(url);
	}
}
