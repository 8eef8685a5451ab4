package stubs;

import com.xdja.pams.bims.service.UserManageService;
import com.xdja.pams.common.bean.Operator;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Stand-in for the sign-in service: when the session has nobody signed in, it signs in the seeded
 * person named by the init-param personId, with the request's address as login IP.
 */
public class SignInFilter implements Filter {

    private String personId = "P001";

    @Override
    public void init(FilterConfig config) {
        if (config.getInitParameter("personId") != null) {
            personId = config.getInitParameter("personId");
        }
    }

    @Override
    public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) req;
        HttpSession session = request.getSession();
        if (session.getAttribute("person") == null) {
            UserManageService users = WebApplicationContextUtils
                    .getRequiredWebApplicationContext(request.getServletContext()).getBean(UserManageService.class);
            Operator operator = new Operator();
            operator.setLoginIp(request.getRemoteAddr());
            session.setAttribute("person", users.getPersonByPersonId(personId));
            session.setAttribute("operator", operator);
        }
        chain.doFilter(req, res);
    }

    @Override
    public void destroy() {
    }
}
