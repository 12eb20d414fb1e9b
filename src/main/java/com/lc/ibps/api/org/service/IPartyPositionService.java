/*
 * Finds a user's main position and returns it as JSON.
 */
package com.lc.ibps.api.org.service;

public interface IPartyPositionService {
	String getMainPostByUserId(String userId);
}
