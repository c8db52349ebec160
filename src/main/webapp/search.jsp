<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="searchBean" class="music.SearchBean"/>
<jsp:setProperty name="searchBean" property="*"/>
<html>
<head><title>Search</title></head>
<body>
<form method="post" action="search.jsp">
Type: <input name="searchBy">
<button>Search</button>
</form>
<% for(Object title: searchBean.performSearch()){ %>
<p><%= title %></p>
<% } %>
</body>
</html>
