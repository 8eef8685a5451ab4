<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>栏目详情</title></head>
<body><h3>栏目详情</h3>
<table border="1">
    <tr><th>ID</th><td><c:out value="${columnBean.id}"/></td></tr>
    <tr><th>名称</th><td><c:out value="${columnBean.name}"/></td></tr>
    <tr><th>频道</th><td><c:out value="${columnBean.channelId}"/></td></tr>
    <tr><th>来源类型</th><td><c:out value="${columnBean.newsSourceType}"/></td></tr>
    <tr><th>图片</th><td><c:out value="${columnBean.imgUUID}"/></td></tr>
</table>
<a href="javascript:history.back()">返回</a>
</body></html>
