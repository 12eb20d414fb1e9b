/*
 * Reads the current subsystem from the request's systemId cookie and builds a SubSystemPo whose ID
 * is the cookie value and whose other fields stay unset.
 */
package com.lc.ibps.auth.common.utils;

import com.lc.ibps.org.auth.persistence.entity.SubSystemPo;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.springframework.web.util.WebUtils;

public class SubSystemUtil {
	/** 当前子系统取自 cookie systemId，没有时为 null。 */
	public static SubSystemPo getCurrentSystem(HttpServletRequest request) {
		Cookie cookie = WebUtils.getCookie(request, "systemId");
		if (cookie == null) {
			return null;
		}
		SubSystemPo system = new SubSystemPo();
		system.setId(cookie.getValue());
		return system;
	}
}
