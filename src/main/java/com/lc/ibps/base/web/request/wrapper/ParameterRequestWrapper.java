/*
 * Wraps a request so that parameters can be added or overridden. getParameter checks the added
 * values first and then falls back to the wrapped request.
 */
package com.lc.ibps.base.web.request.wrapper;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class ParameterRequestWrapper extends HttpServletRequestWrapper {
	private Map<String, String> params = new HashMap<String, String>();

	public ParameterRequestWrapper(HttpServletRequest request) {
		super(request);
	}

	public void addParameter(String name, Object value) {
		// Each value is stored as text through String.valueOf, so a null value becomes the string
		// "null".
		params.put(name, String.valueOf(value));
	}

	@Override
	public String getParameter(String name) {
		return params.containsKey(name) ? params.get(name) : super.getParameter(name);
	}
}
