/*
 * Builds the Shiro authorization record for an account and stores it as the current user. get
 * reads the employee JSON through IPartyEmployeeService, collects that employee's role aliases
 * into a set, and marks super only when isSuper is "Y". set passes the result to ContextUtil.
 */
package com.lc.ibps.auth.shiro.authz;

import com.lc.ibps.api.base.model.User;
import com.lc.ibps.api.org.service.IPartyEmployeeService;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.web.context.ContextUtil;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;
import com.lc.ibps.org.party.repository.DefaultPartyRoleRepository;

import java.util.HashSet;

import org.apache.shiro.authz.AuthorizationInfo;

public class AuthorizationInfoUtil {
	public static AuthorizationInfo get(String account) {
		String data = AppUtil.getBean(IPartyEmployeeService.class).getByAccountJson(account);
		PartyEmployeePo employee = PartyEmployeePo.fromJsonString(data);
		DefaultPartyRoleRepository roleRepository = AppUtil.getBean(DefaultPartyRoleRepository.class);
		HashSet<String> roles = new HashSet<String>(roleRepository.findAliasByUserId(employee.getId()));
		return new ShiroAuthorizationInfo(employee, roles, "Y".equals(employee.getIsSuper()));
	}

	public static void set(AuthorizationInfo info) {
		// The cast holds for values built by get, because ShiroAuthorizationInfo implements User.
		ContextUtil.setCurrentUser((User) info);
	}
}
