<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>栏目管理</title></head>
<body>
<p><c:out value="${person.name}"/> | 图片上传地址：<span id="uploadImage"><c:out value="${uploadImage}"/></span></p>
<form id="query">名称 <input name="name"> 频道 <input name="channelId" size="4">
    <input type="hidden" name="page" value="1"><input type="hidden" name="rows" value="20">
    <button type="submit">查询</button> <a href="addColumn.do?personId=${person.id}">新增</a></form>
<table border="1"><thead><tr><th>ID</th><th>名称</th><th>频道</th><th>来源类型</th><th>状态</th><th>操作</th></tr></thead>
<tbody id="rows"></tbody></table>
<p>共 <span id="total">0</span> 条</p>
<script>
function esc(s) { var d = document.createElement('div'); d.textContent = s == null ? '' : s; return d.innerHTML; }
function load() {
    fetch('queryList.do', {method: 'POST', body: new URLSearchParams(new FormData(document.getElementById('query')))})
        .then(function (r) { return r.json(); }).then(function (data) {
            document.getElementById('total').textContent = data.total;
            document.getElementById('rows').innerHTML = data.rows.map(function (c) {
                var id = encodeURIComponent(c.id);
                return '<tr><td>' + esc(c.id) + '</td><td>' + esc(c.name) + '</td><td>' + esc(c.channelId) + '</td><td>'
                    + esc(c.newsSourceType) + '</td><td>' + (c.status == '1' ? '启用' : '停用') + '</td><td>'
                    + '<a href="getColumnDetail.do?type=detail&columnId=' + id + '">详情</a> '
                    + '<a href="getColumnDetail.do?type=edit&columnId=' + id + '">编辑</a> '
                    + '<a href="getColumnConfigInfoById.do?id=' + id + '">抓取配置</a> '
                    + '<a href="#" onclick="return act(\'' + (c.status == '1' ? 'stopColumn' : 'startColumn') + '\',\'' + id + '\')">'
                    + (c.status == '1' ? '停用' : '启用') + '</a></td></tr>';
            }).join('');
        });
}
function act(handler, id) {
    fetch(handler + '.do', {method: 'POST', body: new URLSearchParams({id: decodeURIComponent(id)})})
        .then(function (r) { return r.json(); }).then(function (res) { alert(res.rtnMsg); load(); });
    return false;
}
document.getElementById('query').onsubmit = function () { load(); return false; };
load();
</script>
</body></html>
