/*
 * Maps a request URL to the matching JSP path under /WEB-INF/jsp.
 */
package com.lc.ibps.base.web.util;

public class RequestViewUtil {
	/** "/a/b.do" 转为 "/WEB-INF/jsp/a/b.jsp"。 */
	public static String transfer(String url) {
		return "/WEB-INF/jsp/" + url.replaceFirst("^/", "").replaceFirst("\\.do$", "") + ".jsp";
	}
}
