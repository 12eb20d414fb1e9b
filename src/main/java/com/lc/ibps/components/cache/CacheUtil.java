/*
 * Supplies a cache lifetime in seconds, read from a system property.
 */
package com.lc.ibps.components.cache;

public class CacheUtil {
	/** 缓存秒数，取自系统属性 cache.expire，默认 1800。 */
	public static int getExpire() {
		return Integer.getInteger("cache.expire", 1800);
	}
}
