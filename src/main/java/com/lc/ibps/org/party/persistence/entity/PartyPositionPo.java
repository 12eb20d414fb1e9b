/*
 * Position entity rebuilt from JSON, where anything that is not a JSON object gives null.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.base.core.util.JacksonUtil;

public class PartyPositionPo extends PartyEntityPo {
	public static PartyPositionPo fromJsonString(String json) {
		return JacksonUtil.isJsonObject(json) ? JacksonUtil.getDTO(json, PartyPositionPo.class) : null;
	}
}
