<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="itemBean" class="music.ItemBean"/>
<jsp:setProperty name="itemBean" property="*"/>
<html>
<head><title>Item</title></head>
<body>
<p><%= itemBean.performAction() %></p>
<form method="post" action="item.jsp">
Item code: <input name="itc" value="<%= itemBean.getItc() %>"><br>
Title: <input name="ttl" value="<%= itemBean.getTtl() %>"><br>
Rate: <input name="rt" value="<%= itemBean.getRt() %>"><br>
Description: <input name="id" value="<%= itemBean.getId() %>"><br>
Singer: <input name="sng" value="<%= itemBean.getSng() %>"><br>
Quantity on hand: <input name="qty" value="<%= itemBean.getQty() %>"><br>
Type: <input name="typ" value="<%= itemBean.getTyp() %>"><br>
Release date: <input name="rld" value="<%= itemBean.getRld() %>"><br>
<button name="action" value="v1">Insert</button>
<button name="action" value="v2">Display</button>
</form>
</body>
</html>
