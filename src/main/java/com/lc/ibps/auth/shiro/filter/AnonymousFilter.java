/*
 * Decides anonymous access by testing the request path, with the context path removed, against the
 * configured matchers. The match result is the access decision, and it is also attached to the
 * request as the isAny parameter.
 */
package com.lc.ibps.auth.shiro.filter;

import com.lc.ibps.base.web.request.wrapper.ParameterRequestWrapper;
import com.lc.ibps.base.web.util.RegMatchers;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.shiro.web.util.WebUtils;

public class AnonymousFilter extends BaseFilter {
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
		HttpServletRequest httpRequest = (HttpServletRequest) request;

		url = removeCtx(url, httpRequest.getContextPath());

		boolean isAny = matchers.isContainUrl(url);

		// The wrapper carries the extra isAny value. The wrapped request, not the original, goes
		// to WebUtils.saveRequest, so the saved copy includes that value.
		ParameterRequestWrapper parameterRequestWrapper = new ParameterRequestWrapper(httpRequest);
		parameterRequestWrapper.addParameter("isAny", isAny);

		WebUtils.saveRequest(parameterRequestWrapper);

		logger.debug("anonymous filter >>> url => {}, isAny => {}.", url, isAny);

		return isAny;
	}
}
