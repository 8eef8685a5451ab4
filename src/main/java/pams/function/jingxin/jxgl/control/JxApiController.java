/*
 * Serves two JSON endpoints to callers that post a URL-encoded JSON object as the raw request
 * body. One returns the IMEI records of persons chosen by user and department filters. The other
 * resets or raises a person's failed-login counter. Both decode the body as UTF-8, parse it into a
 * string map through Util.readValue, and answer by writing UTF-8 text with Util.writeUtf8Text,
 * while Spring's session scope gives each HTTP session its own controller instance.
 */
package pams.function.jingxin.jxgl.control;

import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.bims.service.UserManageService;
import com.xdja.pams.common.basecontroler.BaseControler;
import com.xdja.pams.common.util.Util;
import com.xdja.pams.scms.bean.PersonImei;
import com.xdja.pams.scms.service.DeviceService;

import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@Scope("session")
public class JxApiController extends BaseControler{
	private static final Logger log =LoggerFactory
			.getLogger(JxApiController.class);
	
	@Autowired
	private DeviceService deviceService;
	@Autowired
	private UserManageService userManageService;
	/**
	 * 查询人员IMEI列表
	 * 
	 * @param request
	 * @param response
	 * @param map
	 * @param reqBody
	 */
	@RequestMapping("/jxgl/JxApiController/queryPersonImei.do")
	public void queryUseList(HttpServletRequest request, HttpServletResponse response, ModelMap map, @RequestBody String reqBody) {
		int operateResult = 1;
		
		String returnStr = "";
		try {
			// Decoding comes first because the body arrives percent-encoded; a malformed escape
			// throws and lands in the catch, as does a body that is not a JSON object.
			reqBody =URLDecoder.decode(reqBody,"utf-8");
			Map<String,String> params = Util.readValue(reqBody, Map.class, new Class[]{String.class, String.class});
			
			String users = params.get("users");
			String depts = params.get("depts");
			
			// users and depts are passed through unchanged, null when absent; how they are split
			// or matched is left to DeviceService.
			List<PersonImei> list = deviceService.queryPersonImei(users, depts);
			
			Map<String,Object> rest = new HashMap<String,Object>();
			rest.put("data", list);
			returnStr = Util.toJsonStr(rest);
		} catch (Exception e) {
			operateResult = 0;
			// Any failure, from decoding through serialization, yields only this flag object, with
			// no data key.
			returnStr = "{\"flag\":\"1\"}";
			log.error("获取警信分类列表出现异常", e);
		} 

		Util.writeUtf8Text(response, returnStr);

	}
	
	@RequestMapping("/jxgl/JxApiController/loginErrorCounter.do")
	public void loginErrorCounter(HttpServletRequest request, HttpServletResponse response, ModelMap map, @RequestBody String reqBody) {
		Map<String,Object> rest = new HashMap<String,Object>();
		// flag starts as "1", meaning failure, and becomes "0" only after the update succeeds, so
		// every early return and exception reports failure.
		rest.put("flag", "1");
		try {
			reqBody =URLDecoder.decode(reqBody,"utf-8");
			Map<String,String> params = Util.readValue(reqBody, Map.class, new Class[]{String.class, String.class});
			
			String personId = params.get("personId");
			String type = params.get("type");
			
			Person person = userManageService.getPersonByPersonId(personId);
			
			// These guards write the response themselves and return, so the final write below runs
			// only once per request.
			if(null==person){
				rest.put("msg", "不存在的人员ID");
				Util.writeUtf8Text(response, Util.toJsonStr(rest));
				return;
			}
			
			if(!StringUtils.hasText(type)){
				rest.put("msg", "无效的type");
				Util.writeUtf8Text(response, Util.toJsonStr(rest));
				return;
			}
			
			if("0".equals(type)){
				person.setLoginErrorTimes(0);
			}else{
				// A nonzero type is parsed and added to the counter: a count of 2 with type "1"
				// becomes 3 and the last-error time is stamped; a non-numeric type throws
				// NumberFormatException, whose message becomes msg.
				person.setLoginErrorTimes(person.getLoginErrorTimes() + Integer.parseInt(type));
				person.setLastErrorLoginTime(new Date());
			}
			userManageService.updateUser(person);
			rest.put("flag", "0");
		} catch (Exception e) {
			rest.put("msg", e.getMessage());
			log.error("警信更新人员登录次数出现异常", e);
		} 

		Util.writeUtf8Text(response, Util.toJsonStr(rest));

	}
}
