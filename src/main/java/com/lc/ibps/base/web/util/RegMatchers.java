/*
 * Compiles a set of regular expressions once and tests URLs against them.
 */
package com.lc.ibps.base.web.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class RegMatchers {
	private List<Pattern> patterns = new ArrayList<Pattern>();

	public RegMatchers(String[] regs) {
		for (String reg : regs) {
			// A malformed expression throws PatternSyntaxException here, when the object is built,
			// and not later while matching.
			patterns.add(Pattern.compile(reg));
		}
	}

	/** 有一个正则表达式匹配整个 url 时为真。 */
	public boolean isContainUrl(String url) {
		for (Pattern pattern : patterns) {
			if (pattern.matcher(url).matches()) {
				return true;
			}
		}
		return false;
	}
}
