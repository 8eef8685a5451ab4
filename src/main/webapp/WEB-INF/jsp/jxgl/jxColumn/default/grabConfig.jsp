<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>抓取配置</title></head>
<body><h3>抓取配置</h3>
<form id="grab">
    <input type="hidden" name="columnId" value="${cgcBean.columnId}">
    <p>抓取地址 <input name="grabUrl" size="60" value="<c:out value='${cgcBean.grabUrl}'/>"></p>
    <button type="submit">保存</button> <a href="javascript:history.back()">返回</a>
</form>
<script>
document.getElementById('grab').onsubmit = function () {
    fetch('updateColumnConfigInfo.do', {method: 'POST', body: new URLSearchParams(new FormData(this))})
        .then(function (r) { return r.json(); }).then(function (res) { alert(res.rtnMsg); });
    return false;
};
</script>
</body></html>
