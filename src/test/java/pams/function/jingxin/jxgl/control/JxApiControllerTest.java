/*
 * Posts JSON to JxApiController handlers through MockMvc and compares the raw JSON replies. The
 * tests cover the IMEI lookup by users or by departments, and the login error counter's count,
 * reset and refusal cases. call URL-encodes each JSON body as UTF-8 and sends it as text/plain
 * with the shared session.
 */
package pams.function.jingxin.jxgl.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.bims.service.UserManageService;

import java.net.URLEncoder;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import pams.function.jingxin.WebTestSupport;

public class JxApiControllerTest extends WebTestSupport {

    @Autowired
    private UserManageService userManageService;

    private String call(String handler, String json) throws Exception {
        return mvc.perform(post("/jxgl/JxApiController/" + handler).session(session)
                .contentType("text/plain").content(URLEncoder.encode(json, "utf-8")))
                .andReturn().getResponse().getContentAsString();
    }

    @Test
    public void queryPersonImeiListsThePersonsAndTheDepartmentsMobiles() throws Exception {
        // A person with two mobiles gives two rows with the same personId; the rows come in the
        // order shown, person by person.
        assertEquals("{\"data\":[{\"personId\":\"P001\",\"imei\":\"860000000000011\"},"
                + "{\"personId\":\"P001\",\"imei\":\"860000000000012\"},{\"personId\":\"P002\",\"imei\":\"860000000000021\"}]}",
                call("queryPersonImei.do", "{\"users\":\"P001,P002\"}"));
        // Looking up department D02 gives only P005's device.
        assertEquals("{\"data\":[{\"personId\":\"P005\",\"imei\":\"860000000000051\"}]}",
                call("queryPersonImei.do", "{\"depts\":\"D02\"}"));
    }

    @Test
    public void loginErrorCounterAddsStampsAndResets() throws Exception {
        assertEquals("{\"flag\":\"0\"}", call("loginErrorCounter.do", "{\"personId\":\"P003\",\"type\":\"2\"}"));
        call("loginErrorCounter.do", "{\"personId\":\"P003\",\"type\":\"1\"}");
        Person person = userManageService.getPersonByPersonId("P003");
        // After the type "2" and type "1" calls, P003's count reads 3 and the last error time is
        // set. The count depends on P003's stored value, since no reset comes first.
        assertEquals(3, person.getLoginErrorTimes());
        assertNotNull(person.getLastErrorLoginTime());

        // Type "0" resets the count to zero.
        call("loginErrorCounter.do", "{\"personId\":\"P003\",\"type\":\"0\"}");
        assertEquals(0, userManageService.getPersonByPersonId("P003").getLoginErrorTimes());
    }

    @Test
    public void loginErrorCounterRefusesAnUnknownPersonAndAnEmptyType() throws Exception {
        // An unknown id and an empty type are each refused with flag "1" and a message. The lookup
        // below confirms that no person was created.
        assertEquals("{\"msg\":\"不存在的人员ID\",\"flag\":\"1\"}",
                call("loginErrorCounter.do", "{\"personId\":\"NOBODY\",\"type\":\"1\"}"));
        assertEquals("{\"msg\":\"无效的type\",\"flag\":\"1\"}",
                call("loginErrorCounter.do", "{\"personId\":\"P003\",\"type\":\"\"}"));
        assertNull(userManageService.getPersonByPersonId("NOBODY"));
    }
}
