/*
 * Base class for the web tests. Spring builds the root context from applicationContext.xml and the
 * MVC context beneath it from spring-mvc.xml. Before each test, setUpMvc starts StandIns with the
 * SystemConfigService bean and rebuilds MockMvc with SignInFilter. Subclasses send requests
 * through mvc together with session.
 */
package pams.function.jingxin;

import com.xdja.pams.syms.service.SystemConfigService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import stubs.SignInFilter;
import stubs.StandIns;

/** The application's root and servlet contexts on the stand-ins, which it starts, with a signed-in session. */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextHierarchy({@ContextConfiguration("classpath:applicationContext.xml"),
        @ContextConfiguration("classpath:spring-mvc.xml")})
public abstract class WebTestSupport {

    @Autowired
    protected WebApplicationContext wac;

    protected MockMvc mvc;
    // JUnit 4 creates a fresh test instance for each test method, so every test gets a new
    // session, shared by the requests within that test.
    protected MockHttpSession session = new MockHttpSession();

    @Before
    public void setUpMvc() {
        StandIns.start(wac.getBean(SystemConfigService.class));
        mvc = MockMvcBuilders.webAppContextSetup(wac).addFilters(new SignInFilter()).build();
    }
}
