/*
 * Servlet lookups: whether some registered servlet lists the URL as an exact mapping string,
 * whether a resource exists at a path, and the URL with its query string added.
 */
package com.lc.ibps.base.web.util;

import com.lc.ibps.base.core.util.AppUtil;

import javax.servlet.ServletContext;
import javax.servlet.ServletRegistration;
import javax.servlet.http.HttpServletRequest;

public class ReqMappingUtil {
	public static boolean hasMapping(String url) {
		for (ServletRegistration registration : AppUtil.getBean(ServletContext.class).getServletRegistrations().values()) {
			if (registration.getMappings().contains(url)) {
				return true;
			}
		}
		return false;
	}

	public static boolean hasJsp(String path) throws Exception {
		return AppUtil.getBean(ServletContext.class).getResource(path) != null;
	}

	public static String getUrl(String url, HttpServletRequest request) {
		String query = request.getQueryString();
		// Example: url "/a" with query "b=1" gives "/a?b=1".
		return query == null ? url : url + "?" + query;
	}
}
