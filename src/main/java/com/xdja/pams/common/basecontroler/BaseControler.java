package com.xdja.pams.common.basecontroler;

import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.common.bean.Operator;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.ModelAttribute;

/**
 * Base of the handlers: before each request it takes the signed-in person and operator from the
 * session (attributes "person" and "operator"), and setMenuInfo reads the menu that a page opens.
 */
public class BaseControler {

    @Autowired
    private BaseDao baseDao;

    protected Person person;
    protected Operator operator;
    protected String menuCode;
    protected String menuName;
    protected String menuLinkPage;

    @ModelAttribute
    public void readSession(HttpServletRequest request) {
        HttpSession session = request.getSession();
        person = (Person) session.getAttribute("person");
        operator = (Operator) session.getAttribute("operator");
    }

    /** Sets the menu's code, name and link page from the menu table. */
    public void setMenuInfo(HttpServletRequest request, String menuId, String parentId) {
        List<Object[]> rows = baseDao.getListBySQL("select m.code, m.name, m.link_page from t_menu m where m.id = ?",
                new String[]{menuId}, null);
        if (rows.isEmpty()) {
            throw new IllegalArgumentException("no menu " + menuId);
        }
        menuCode = (String) rows.get(0)[0];
        menuName = (String) rows.get(0)[1];
        menuLinkPage = (String) rows.get(0)[2];
        request.setAttribute("menuId", menuId);
        request.setAttribute("parentId", parentId);
    }
}
