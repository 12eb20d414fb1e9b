/*
 * Fetches one party_employee row by its id or account column, maps it by property name and returns
 * it as JSON. When no row matches the result is null. When several rows match, only the first is
 * used.
 */
package com.lc.ibps.org.party.service;

import com.lc.ibps.api.org.service.IPartyEmployeeService;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;

import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class PartyEmployeeServiceImpl extends JdbcDaoSupport implements IPartyEmployeeService {
	public String getByIdJson(String id) {
		return getJson("id", id);
	}

	public String getByAccountJson(String account) {
		return getJson("account", account);
	}

	private String getJson(String column, String value) {
		// group_id is aliased to groupid because BeanPropertyRowMapper matches the property
		// groupID by its lowercased name, which the plain column name group_id does not match.
		List<PartyEmployeePo> list = getJdbcTemplate().query("select e.*, group_id groupid from party_employee e where " + column + " = ?",
				new BeanPropertyRowMapper<PartyEmployeePo>(PartyEmployeePo.class), value);
		return list.isEmpty() ? null : JacksonUtil.toJsonString(list.get(0));
	}
}
