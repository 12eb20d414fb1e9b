/*
 * Null and empty collections count as empty, and any other non-null object counts as non-empty.
 */
package com.lc.ibps.base.core.util;

import java.util.Collection;

public class BeanUtils {
	public static boolean isEmpty(Object o) {
		return o == null || o instanceof Collection && ((Collection<?>) o).isEmpty();
	}

	public static boolean isNotEmpty(Object o) {
		return !isEmpty(o);
	}
}
