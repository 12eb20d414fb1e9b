/*
 * Result holder with a number, a message and a cause, read back from JSON where a refused Ajax
 * request gets result 0.
 */
package com.lc.ibps.base.core.entity;

public class ResultMessage {
	private int result;
	private String message;
	private String cause;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCause() {
		return cause;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}
}
