<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>编辑栏目</title></head>
<body><h3>编辑栏目</h3>
<c:set var="action" value="updateColumn.do"/>
<%@ include file="columnForm.jspf" %>
</body></html>
