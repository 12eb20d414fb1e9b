/*
 * Employee record that serves as the User and PartyEmployee. The services build it from rows and
 * write it to JSON, and fromJsonString rebuilds it from that JSON. isSuper is a flag string, and
 * AuthorizationInfoUtil treats only "Y" as super.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.api.base.model.PartyEmployee;
import com.lc.ibps.base.core.util.JacksonUtil;

public class PartyEmployeePo implements PartyEmployee {
	private String id;
	private String account;
	private String groupID;
	private String isSuper;

	public static PartyEmployeePo fromJsonString(String json) {
		// Null, or any input that is not a JSON object, gives null; this covers the null the
		// service returns when no row matches.
		return JacksonUtil.isJsonObject(json) ? JacksonUtil.getDTO(json, PartyEmployeePo.class) : null;
	}

	public String getUserId() {
		return id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public String getIsSuper() {
		return isSuper;
	}

	public void setIsSuper(String isSuper) {
		this.isSuper = isSuper;
	}
}
