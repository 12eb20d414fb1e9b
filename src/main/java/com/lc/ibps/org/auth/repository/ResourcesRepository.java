/*
 * Finds every resource whose default_url equals the given URL exactly and maps the rows to
 * ResourcesPo by property name. No match gives an empty list.
 */
package com.lc.ibps.org.auth.repository;

import com.lc.ibps.org.auth.persistence.entity.ResourcesPo;

import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class ResourcesRepository extends JdbcDaoSupport {
	public List<ResourcesPo> findByUrl(String url) {
		return getJdbcTemplate().query("select * from auth_res where default_url = ?", new BeanPropertyRowMapper<ResourcesPo>(ResourcesPo.class), url);
	}
}
