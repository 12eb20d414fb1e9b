/*
 * Holds one cache key string and returns it unchanged.
 */
package com.lc.ibps.api.base.cache;

public class CacheKey {
	private String defKey;

	public CacheKey(String defKey) {
		this.defKey = defKey;
	}

	public String getDefKey() {
		return defKey;
	}
}
