/*
 * Serves both entity-by-ID and main-position lookups from party_entity, and both go through one
 * helper. The helper maps the first row to JSON, or returns null when there are no rows. The main
 * position is the entity whose id equals the employee's pos_id.
 */
package com.lc.ibps.org.party.service;

import com.lc.ibps.api.org.service.IPartyEntityService;
import com.lc.ibps.api.org.service.IPartyPositionService;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;

import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class PartyEntityServiceImpl extends JdbcDaoSupport implements IPartyEntityService, IPartyPositionService {
	public String getByIdJson(String id) {
		return getJson("select * from party_entity where id = ?", id);
	}

	public String getMainPostByUserId(String userId) {
		return getJson("select t.* from party_entity t join party_employee e on t.id = e.pos_id where e.id = ?", userId);
	}

	private String getJson(String sql, String id) {
		List<PartyEntityPo> list = getJdbcTemplate().query(sql, new BeanPropertyRowMapper<PartyEntityPo>(PartyEntityPo.class), id);
		return list.isEmpty() ? null : JacksonUtil.toJsonString(list.get(0));
	}
}
