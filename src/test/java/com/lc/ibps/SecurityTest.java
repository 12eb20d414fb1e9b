/*
 * Sends mock requests through the configured Shiro filter against seeded tables and checks whether
 * each one passes, is redirected or is refused. Sessions from login carry the authenticated
 * subject into later requests, and inRequest runs context checks inside a live filter chain.
 */
package com.lc.ibps;

import static org.junit.Assert.assertEquals;

import com.lc.ibps.api.base.cache.ICache;
import com.lc.ibps.base.core.entity.ResultMessage;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.web.context.LoginContext;

import javax.servlet.Filter;
import javax.servlet.http.Cookie;
import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("file:src/main/webapp/WEB-INF/applicationContext.xml")
public class SecurityTest {
	private static boolean loaded;
	@Autowired
	private Filter shiroFilter;
	@Autowired
	private DataSource dataSource;
	@Autowired
	private LoginContext loginContext;
	@Autowired
	private ICache<String> iCache;

	@Before
	public void rows() {
		if (!loaded) {
			// tom (u1) is tied to o1 and p1 and flagged N, and holds r1, which grants s1 (/order,
			// sys1) and s3 (/report, sys2). root (u2) has no roles and is flagged Y. Only r2
			// grants /salary.
			new JdbcTemplate(dataSource).execute("insert into party_employee values('u1', 'tom', 'pw', 'o1', 'p1', 'N'), ('u2', 'root', 'pw', null, null, 'Y');"
					+ "insert into party_entity values('o1', 'Sales'), ('p1', 'Clerk'); insert into party_role values('r1', 'clerk'), ('r2', 'boss');"
					+ "insert into party_user_role values('u1', 'r1'); insert into auth_res values('s1', 'sys1', '/order'), ('s2', 'sys1', '/salary'), ('s3', 'sys2', '/report');"
					+ "insert into auth_role_res values('r1', 's1'), ('r2', 's2'), ('r1', 's3')");
			loaded = true;
		}
	}

	private MockHttpServletRequest request(String path, MockHttpSession session) {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", path);
		// The servlet path is set to the same value, since a mock request otherwise leaves it
		// empty.
		request.setServletPath(path);
		request.setSession(session);
		// Every request names subsystem sys1, which SubSystemUtil reads from this cookie.
		request.setCookies(new Cookie("systemId", "sys1"));
		return request;
	}

	private String get(MockHttpServletRequest request) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		MockFilterChain chain = new MockFilterChain();
		shiroFilter.doFilter(request, response, chain);
		// The mock chain holds a request only when the filters passed it on, which gives "pass".
		// Otherwise the redirect target is returned, or failing that the written body, to show how
		// access was refused.
		return chain.getRequest() != null ? "pass" : response.getRedirectedUrl() != null ? response.getRedirectedUrl() : response.getContentAsString();
	}

	private MockHttpSession login(String account) throws Exception {
		// Starting with no session lets the mock request create one during login, and that session
		// is returned for later requests.
		MockHttpServletRequest request = request("/login", null);
		request.setMethod("POST");
		request.addParameter("username", account);
		request.addParameter("password", "pw");
		get(request);
		return (MockHttpSession) request.getSession();
	}

	private void inRequest(Runnable job) throws Exception {
		// Runs the job as the next step of the filter chain with tom logged in, so context lookups
		// happen inside an authenticated request.
		shiroFilter.doFilter(request("/", login("tom")), new MockHttpServletResponse(), (req, res) -> job.run());
	}

	@Test
	public void anonymous() throws Exception {
		// The login page is open to anonymous users, while /order sends them to /login.
		assertEquals("pass", get(request("/login.htm", null)));
		assertEquals("/login", get(request("/order", null)));
	}

	@Test
	public void apiAnym() throws Exception {
		// Only paths under /api/public are open, and other /api paths also redirect to /login.
		assertEquals("pass", get(request("/api/public/x", null)));
		assertEquals("/login", get(request("/api/x", null)));
	}

	@Test
	public void permissions() throws Exception {
		MockHttpSession session = login("tom");
		// tom reaches /order through r1.
		assertEquals("pass", get(request("/order", session)));
		// /salary is granted only to r2, which tom lacks, so he is sent to /error.
		assertEquals("/error", get(request("/salary", session)));
		// /report is granted to r1 but belongs to sys2 while the cookie names sys1, so it is
		// refused as well.
		assertEquals("/error", get(request("/report", session)));
		MockHttpServletRequest ajax = request("/salary", session);
		ajax.addHeader("X-Requested-With", "XMLHttpRequest");
		// A refused Ajax request gets a JSON ResultMessage with result 0 instead of a redirect.
		assertEquals(0, JacksonUtil.getDTO(get(ajax), ResultMessage.class).getResult());
		// With the systemId cookie removed, the same request produces an empty body.
		ajax.setCookies();
		assertEquals("", get(ajax));
		// root has no roles yet passes /salary because of the Y flag.
		assertEquals("pass", get(request("/salary", login("root"))));
	}

	@Test
	public void currentUser() throws Exception {
		// tom's user ID is u1.
		inRequest(() -> assertEquals("u1", loginContext.getCurrentUser().getUserId()));
	}

	@Test
	public void currentOrg() throws Exception {
		// tom's org o1 is named Sales.
		inRequest(() -> assertEquals("Sales", ((PartyEntityPo) loginContext.updateCurrentOrg()).getName()));
	}

	@Test
	public void currentPosition() throws Exception {
		// tom's position p1 is named Clerk.
		inRequest(() -> assertEquals("Clerk", ((PartyEntityPo) loginContext.updateCurrentPosition()).getName()));
	}

	@Test
	public void cacheCurrentUserIp() throws Exception {
		inRequest(() -> {
			loginContext.cacheCurrentUserIp("127.0.0.1");
			// The IP is cached under "current.ip:" followed by the account.
			assertEquals("127.0.0.1", iCache.getByKey("current.ip:tom"));
		});
	}
}
