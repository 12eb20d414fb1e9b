/*
 * A request counts as Ajax only when its X-Requested-With header is exactly XMLHttpRequest, so a
 * missing header means it is not Ajax.
 */
package com.lc.ibps.base.web.util;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

public class RequestUtil {
	public static boolean isNotAjax(ServletRequest request) {
		return !"XMLHttpRequest".equals(((HttpServletRequest) request).getHeader("X-Requested-With"));
	}
}
