/*
 * Turns a raw string into the CacheKey used to store a value.
 */
package com.lc.ibps.api.base.cache;

public interface ICacheKeyGenerator {
	CacheKey generate(String key);
}
