/*
 * Makes keys with no change at all, so the input string becomes the CacheKey as it is.
 */
package com.lc.ibps.components.cache;

import com.lc.ibps.api.base.cache.CacheKey;
import com.lc.ibps.api.base.cache.ICacheKeyGenerator;

public class DefaultCacheKeyGenerator implements ICacheKeyGenerator {
	public CacheKey generate(String key) {
		return new CacheKey(key);
	}
}
