/*
 * Wraps one shared Jackson mapper that ignores unknown JSON properties. Write and read failures
 * are rethrown as IllegalArgumentException.
 */
package com.lc.ibps.base.core.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JacksonUtil {
	private static ObjectMapper mapper = new ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

	public static String toJsonString(Object o) {
		try {
			return mapper.writeValueAsString(o);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static boolean isJsonObject(String json) {
		try {
			// Example: "{}" gives true and "[1]" gives false, and anything that fails to parse,
			// null included, gives false through the catch.
			return mapper.readTree(json).isObject();
		} catch (Exception e) {
			return false;
		}
	}

	public static <T> T getDTO(String json, Class<T> type) {
		try {
			return mapper.readValue(json, type);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}
}
