/*
 * Role lookups on party_role through two link tables. Lookup by resource IDs goes through
 * auth_role_res and returns role objects. Lookup by user ID goes through party_user_role and
 * returns plain alias strings.
 */
package com.lc.ibps.org.party.repository;

import com.lc.ibps.org.party.persistence.entity.DefaultPartyRolePo;

import java.util.Collections;
import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class DefaultPartyRoleRepository extends NamedParameterJdbcDaoSupport {
	public List<DefaultPartyRolePo> findRolesByResourceIds(List<String> ids) {
		// An empty list returns early, because an IN clause with no values is not valid SQL.
		if (ids.isEmpty()) {
			return Collections.emptyList();
		}
		return getNamedParameterJdbcTemplate().query("select r.alias from party_role r join auth_role_res a on r.id = a.role_id where a.res_id in (:ids)",
				new MapSqlParameterSource("ids", ids), new BeanPropertyRowMapper<DefaultPartyRolePo>(DefaultPartyRolePo.class));
	}

	public List<String> findAliasByUserId(String userId) {
		return getNamedParameterJdbcTemplate().queryForList("select r.alias from party_role r join party_user_role u on r.id = u.role_id where u.user_id = :userId",
				new MapSqlParameterSource("userId", userId), String.class);
	}
}
