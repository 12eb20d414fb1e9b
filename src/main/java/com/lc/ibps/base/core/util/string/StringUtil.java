/*
 * Null-safe string checks: isNotEmpty needs at least one character, and isNotBlank needs one
 * character that is not whitespace.
 */
package com.lc.ibps.base.core.util.string;

public class StringUtil {
	public static boolean isNotEmpty(String s) {
		return s != null && s.length() > 0;
	}

	public static boolean isNotBlank(String s) {
		return s != null && s.trim().length() > 0;
	}
}
