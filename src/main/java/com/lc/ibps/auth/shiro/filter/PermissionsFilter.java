/*
 * Authorizes each request by checking the user's roles against the roles granted to the resources
 * registered for its URL in the current subsystem. Requests carrying phoneWsId, the root path,
 * paths in matchers and super users pass at once. Otherwise a request-mapping check is combined
 * with the resource and role lookup. On denial the filter writes the response itself, as a
 * redirect or a JSON message, and records false in a thread-local that onAccessDenied then
 * returns.
 */
package com.lc.ibps.auth.shiro.filter;

import com.lc.ibps.api.base.model.User;
import com.lc.ibps.auth.common.utils.SubSystemUtil;
import com.lc.ibps.auth.shiro.authz.AuthorizationInfoUtil;
import com.lc.ibps.auth.shiro.authz.ShiroAuthorizationInfo;
import com.lc.ibps.base.core.entity.ResultMessage;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.web.context.ContextUtil;
import com.lc.ibps.base.web.util.RegMatchers;
import com.lc.ibps.base.web.util.ReqMappingUtil;
import com.lc.ibps.base.web.util.RequestUtil;
import com.lc.ibps.base.web.util.RequestViewUtil;
import com.lc.ibps.org.auth.persistence.entity.ResourcesPo;
import com.lc.ibps.org.auth.persistence.entity.SubSystemPo;
import com.lc.ibps.org.auth.repository.ResourcesRepository;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyRolePo;
import com.lc.ibps.org.party.repository.DefaultPartyRoleRepository;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.web.util.WebUtils;

public class PermissionsFilter extends BaseFilter {
	/**
	 * 用户在线信息不存在时的重定向URL
	 */
	private String redirectUrl;
	/**
	 * 拒绝访问时记录 onAccessDenied 的返回值。
	 */
	private ThreadLocal<Boolean> onAccessDeniedLocal = new ThreadLocal<Boolean>();
	private String errorUrl;

	private RegMatchers matchers;

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	@Override
	public void setErrorUrl(String errorUrl) {
		this.errorUrl = errorUrl;
	}

	public void setMatchers(RegMatchers matchers) {
		this.matchers = matchers;
	}

	@Override
	protected boolean isAccessAllowed(ServletRequest request, ServletResponse response, Object mappedValue) throws Exception {
		boolean flag = false;

		// Cleared first because pooled threads keep thread-local values, and a false left from an
		// earlier request would otherwise be read by onAccessDenied.
		onAccessDeniedLocal.remove();

		String reqUrl = this.getPathWithinApplication(request);

		logger.debug("permissions filter >>> url => {}", reqUrl);

		String phoneWsId = request.getParameter("phoneWsId");
		if (StringUtil.isNotBlank(phoneWsId)) {
			logger.debug(" >>> special ignore.", reqUrl);

			return true;
		}

		if (!"/".equals(reqUrl) && !matchers.isContainUrl(reqUrl)) {
			User currUser = ContextUtil.getCurrentUser();
			if (BeanUtils.isEmpty(currUser)) {
				return false;
			}
			// When the context user is not yet a ShiroAuthorizationInfo, its authorization info is
			// loaded by account and stored. The user is then read again below, so the cast can
			// succeed.
			if (!(currUser instanceof ShiroAuthorizationInfo)) {
				AuthorizationInfo info = AuthorizationInfoUtil.get(currUser.getAccount());
				AuthorizationInfoUtil.set(info);
			}
			ShiroAuthorizationInfo curUser = (ShiroAuthorizationInfo) ContextUtil.getCurrentUser();
			if (BeanUtils.isEmpty(curUser)) {
				// 用户在线信息不存在。重定向到系统未认证页面。
				WebUtils.issueRedirect(request, response, redirectUrl);
				return false;
			}
			if (curUser.isSuper()) {
				// 超级管理员直接通过。
				return true;
			}

			// 查询URL对应的资源。
			boolean hasRequest = ReqMappingUtil.hasMapping(reqUrl);
			// 去掉前面的/和后面的.do,并且添加上前面的/WEB-INF/jsp/和后面的.jsp
			boolean hasJsp = ReqMappingUtil.hasJsp(RequestViewUtil.transfer(reqUrl));

			// A known controller mapping or JSP view gives a provisional allow. It stands only
			// when no resource row is found for the URL.
			if (hasRequest || hasJsp) {
				flag = true;
			}

			SubSystemPo curSubsystem = SubSystemUtil.getCurrentSystem((HttpServletRequest) request);
			if (BeanUtils.isEmpty(curSubsystem)) {
				return false;
			}

			ResourcesRepository resourcesRepository = AppUtil.getBean(ResourcesRepository.class);
			List<ResourcesPo> reses = resourcesRepository.findByUrl(reqUrl);
			// Resources are matched first on the bare path and, if none match, on the URL that
			// ReqMappingUtil.getUrl builds from the path and the request.
			if (BeanUtils.isEmpty(reses)) {
				String fullUrl = ReqMappingUtil.getUrl(reqUrl, (HttpServletRequest) request);
				reses = resourcesRepository.findByUrl(fullUrl);
			}
			if (BeanUtils.isNotEmpty(reses)) {
				boolean isExistedRes = false;
				// 获取当前请求使用到哪些资源授权。
				DefaultPartyRoleRepository roleRepository = AppUtil.getBean(DefaultPartyRoleRepository.class);
				List<String> resids = this.filter(curSubsystem, reses);
				List<DefaultPartyRolePo> resRoles = roleRepository.findRolesByResourceIds(resids);
				Set<String> userRoles = curUser.getRoles();
				// Access needs at least one role alias tied to the subsystem's resources to appear
				// in the user's roles. For example, roles {admin} and a resource role alias admin
				// allow access, while an empty set on either side denies it.
				if (BeanUtils.isNotEmpty(userRoles) && BeanUtils.isNotEmpty(resRoles)) {
					for (DefaultPartyRolePo po : resRoles) {
						// 角色匹配
						if (userRoles.contains(po.getAlias())) {
							isExistedRes = true;
						}
					}
				}
				if (isExistedRes) {
					flag = true;
				} else {
					flag = false;
				}
			}

			if (!flag) {// 没有资源访问权限
				// Page requests are redirected to errorUrl. Ajax requests get a JSON ResultMessage
				// with result 0, written straight to the response.
				if (RequestUtil.isNotAjax(request)) {
					WebUtils.issueRedirect(request, response, errorUrl);
				} else {
					ResultMessage rm = new ResultMessage();
					rm.setResult(0);
					rm.setMessage("没有资源访问权限！");
					rm.setCause("没有资源访问权限！");
					PrintWriter writer = response.getWriter();
					writer.write(JacksonUtil.toJsonString(rm));
					writer.flush();
				}
				onAccessDeniedLocal.set(false);
			}

			return flag;
		} else {
			// 忽略可用匿名多次访问的地址
			logger.debug(" >>> normal ignore.", reqUrl);

			return true;
		}
	}

	@Override
	protected boolean onAccessDenied(ServletRequest request, ServletResponse response) throws Exception {
		// A null, seen when isAccessAllowed returned false before writing any response, also
		// yields false.
		Boolean isPass = onAccessDeniedLocal.get();
		return isPass == null ? false : isPass.booleanValue();
	}

	/**
	 * Keeps, in input order, the ids of resources whose systemId equals the current subsystem's
	 * id. The list is empty when none belong to it.
	 */
	private List<String> filter(SubSystemPo curSubsystem, List<ResourcesPo> reses) {
		List<String> resids = new ArrayList<String>();
		for (ResourcesPo po : reses) {
			if (curSubsystem.getId().equals(po.getSystemId())) {
				resids.add(po.getId());
			}
		}
		return resids;
	}
}
