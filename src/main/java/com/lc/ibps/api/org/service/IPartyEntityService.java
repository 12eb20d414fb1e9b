/*
 * Looks up one party entity by ID and returns it as JSON.
 */
package com.lc.ibps.api.org.service;

public interface IPartyEntityService {
	String getByIdJson(String id);
}
