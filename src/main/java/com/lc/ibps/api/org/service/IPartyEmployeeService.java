/*
 * Looks up one employee by ID or by account and returns it as a JSON string.
 */
package com.lc.ibps.api.org.service;

public interface IPartyEmployeeService {
	String getByIdJson(String id);

	String getByAccountJson(String account);
}
