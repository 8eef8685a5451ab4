<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>新增栏目</title></head>
<body><h3>新增栏目</h3>
<c:set var="action" value="saveColumn.do"/>
<%@ include file="columnForm.jspf" %>
</body></html>
