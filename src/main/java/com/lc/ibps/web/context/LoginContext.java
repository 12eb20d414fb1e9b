/*
 * Resolves the logged-in user and their organisation, main position, IP and tenant ids, and stores
 * them in the shared iCache bean. Each entry's key is built by ICacheKeyGenerator from a prefix
 * plus the account name. The update methods read from the Shiro subject or from party services,
 * and the cache methods write entries that expire after CacheUtil.getExpire(). updateCurrentUser
 * only reads what cacheCurrentUser wrote, so a user must be cached under the same account before
 * it can be found.
 */
package com.lc.ibps.web.context;

import com.lc.ibps.api.base.cache.CacheKey;
import com.lc.ibps.api.base.cache.ICache;
import com.lc.ibps.api.base.cache.ICacheKeyGenerator;
import com.lc.ibps.api.base.model.PartyEmployee;
import com.lc.ibps.api.base.model.PartyEntity;
import com.lc.ibps.api.base.model.User;
import com.lc.ibps.api.org.service.IPartyEmployeeService;
import com.lc.ibps.api.org.service.IPartyEntityService;
import com.lc.ibps.api.org.service.IPartyPositionService;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.web.context.AbstractContext;
import com.lc.ibps.components.cache.CacheUtil;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.entity.PartyPositionPo;

import java.util.Collection;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.session.UnknownSessionException;
import org.apache.shiro.subject.PrincipalCollection;
import org.apache.shiro.subject.Subject;
import org.slf4j.LoggerFactory;

public class LoginContext extends AbstractContext {
	/**
	 * 获取当前用户信息
	 */
	@SuppressWarnings("unchecked")
	public User updateCurrentUser() {
		String username = null;
		// 获取当前帐号名称
		PrincipalCollection pc = null;
		// A Shiro session that is no longer known raises UnknownSessionException here. It is
		// treated like a logged-out user and yields null.
		try {
			Subject subject = SecurityUtils.getSubject();
			pc = subject.getPrincipals();
		} catch (UnknownSessionException e) {
			LoggerFactory.getLogger(this.getClass()).warn("用户Session丢失！");
			return null;
		}
		if (BeanUtils.isEmpty(pc)) {
			LoggerFactory.getLogger(this.getClass()).warn("用户未登录或凭证丢失！");
			return null;
		}
		// Only principals from the realm named run are used, and the first one is taken as the
		// account name.
		Collection<String> principals = pc.fromRealm("run");
		if (principals.iterator().hasNext()) {
			username = principals.iterator().next();
		}
		LoggerFactory.getLogger(this.getClass()).debug("当前用户名===>{}", username);

		ICache<?> iCache = (ICache<?>) AppUtil.getBean("iCache");

		ICacheKeyGenerator cacheKeyGenerator = AppUtil.getBean(ICacheKeyGenerator.class);
		// The prefix matches the one in cacheCurrentUser, so this lookup finds the entry that
		// method stored for this account. A cache miss returns null rather than rebuilding the
		// user.
		CacheKey cacheKeyVo = cacheKeyGenerator.generate("current.user:" + username);
		String userKey = cacheKeyVo.getDefKey();

		if (iCache.containKey(userKey)) {
			return (User) iCache.getByKey(userKey);
		}
		return null;
	}

	/**
	 * 查询当前用户对应的组织机构。
	 */
	public PartyEntity updateCurrentOrg() {
		// With no current user, no party service is called.
		User user = getCurrentUser();
		if (BeanUtils.isEmpty(user)) {
			return null;
		}
		IPartyEmployeeService partyEmployeeService = AppUtil.getBean(IPartyEmployeeService.class);
		String data = partyEmployeeService.getByIdJson(user.getUserId());

		// The employee JSON is parsed into a PartyEmployeePo, and only its group id is used, to
		// fetch the organisation.
		PartyEmployee employee = PartyEmployeePo.fromJsonString(data);
		if (StringUtil.isNotEmpty(employee.getGroupID())) {
			IPartyEntityService partyEntityService = AppUtil.getBean(IPartyEntityService.class);
			String org = partyEntityService.getByIdJson(employee.getGroupID());
			// Anything that is not a JSON object leaves the current org unchanged, and the method
			// returns null.
			if (JacksonUtil.isJsonObject(org)) {
				PartyEntity entity = JacksonUtil.getDTO(org, PartyEntityPo.class);
				// setCurrentOrg is called before returning, so the context holds the same entity
				// the caller receives.
				setCurrentOrg(entity);
				return entity;
			}
		}

		return null;
	}

	/**
	 * 将指定的组织机构信息保存到缓存。
	 */
	@SuppressWarnings("unchecked")
	public void cacheCurrentOrg(PartyEntity org) {
		ICache<PartyEntity> iCache = (ICache<PartyEntity>) AppUtil.getBean("iCache");
		ICacheKeyGenerator cacheKeyGenerator = AppUtil.getBean(ICacheKeyGenerator.class);
		// Keyed by the current account rather than by the org, so each account has its own org
		// entry.
		CacheKey cacheKeyVo = cacheKeyGenerator.generate("current.org:" + getCurrentUserAccount());
		String userKey = cacheKeyVo.getDefKey();
		int cacheExpire = CacheUtil.getExpire();
		iCache.add(userKey, org, cacheExpire);
	}

	/**
	 * 将指定的用户信息保存到缓存。
	 */
	@SuppressWarnings("unchecked")
	public void cacheCurrentUser(User user) {
		ICache<User> iCache = (ICache<User>) AppUtil.getBean("iCache");
		ICacheKeyGenerator cacheKeyGenerator = AppUtil.getBean(ICacheKeyGenerator.class);
		// The account comes from the passed user, unlike the other cache methods, which use the
		// current account. This is the key updateCurrentUser reads.
		CacheKey cacheKeyVo = cacheKeyGenerator.generate("current.user:" + user.getAccount());
		String userKey = cacheKeyVo.getDefKey();
		int cacheExpire = CacheUtil.getExpire();
		iCache.add(userKey, user, cacheExpire);
	}

	/**
	 * 查询当前用户所在职位
	 */
	public PartyEntity updateCurrentPosition() {
		User user = getCurrentUser();
		if (BeanUtils.isEmpty(user)) {
			return null;
		}
		IPartyPositionService partyPositionService = AppUtil.getBean(IPartyPositionService.class);
		String data = partyPositionService.getMainPostByUserId(user.getUserId());

		// A null from fromJsonString means no main position, and the context is left unchanged.
		PartyPositionPo position = PartyPositionPo.fromJsonString(data);
		if (position != null) {
			setCurrentPosition(position);
			return position;
		}

		return null;
	}

	/**
	 * 将指定当前用户所在岗位信息保存到缓存。
	 */
	@SuppressWarnings("unchecked")
	public void cacheCurrentPosition(PartyEntity position) {
		ICache<PartyEntity> iCache = (ICache<PartyEntity>) AppUtil.getBean("iCache");
		ICacheKeyGenerator cacheKeyGenerator = AppUtil.getBean(ICacheKeyGenerator.class);
		// Each cache method uses its own prefix (current.position, current.ip, current.tenant.id,
		// current.tenant.ids) to keep one account's entries apart.
		CacheKey cacheKeyVo = cacheKeyGenerator.generate("current.position:" + getCurrentUserAccount());
		String userKey = cacheKeyVo.getDefKey();
		int cacheExpire = CacheUtil.getExpire();
		iCache.add(userKey, position, cacheExpire);
	}

	/**
	 * 将指定当前登录用户ip信息保存到缓存。
	 */
	@SuppressWarnings("unchecked")
	public void cacheCurrentUserIp(String ip) {
		ICache<String> iCache = (ICache<String>) AppUtil.getBean("iCache");
		ICacheKeyGenerator cacheKeyGenerator = AppUtil.getBean(ICacheKeyGenerator.class);
		CacheKey cacheKeyVo = cacheKeyGenerator.generate("current.ip:" + getCurrentUserAccount());
		String userKey = cacheKeyVo.getDefKey();
		int cacheExpire = CacheUtil.getExpire();
		iCache.add(userKey, ip, cacheExpire);
	}

	/**
	 * 缓存当前租户id
	 */
	@SuppressWarnings("unchecked")
	public void cacheCurrentTenantId(String tenantId) {
		ICache<String> iCache = (ICache<String>) AppUtil.getBean("iCache");
		ICacheKeyGenerator cacheKeyGenerator = AppUtil.getBean(ICacheKeyGenerator.class);
		CacheKey cacheKeyVo = cacheKeyGenerator.generate("current.tenant.id:" + getCurrentUserAccount());
		String userKey = cacheKeyVo.getDefKey();
		int cacheExpire = CacheUtil.getExpire();
		iCache.add(userKey, tenantId, cacheExpire);
	}

	@SuppressWarnings("unchecked")
	public void cacheCurrentTenantIds(String tenantIds) {
		ICache<String> iCache = (ICache<String>) AppUtil.getBean("iCache");
		ICacheKeyGenerator cacheKeyGenerator = AppUtil.getBean(ICacheKeyGenerator.class);
		CacheKey cacheKeyVo = cacheKeyGenerator.generate("current.tenant.ids:" + getCurrentUserAccount());
		String userKey = cacheKeyVo.getDefKey();
		int cacheExpire = CacheUtil.getExpire();
		iCache.add(userKey, tenantIds, cacheExpire);
	}
}
