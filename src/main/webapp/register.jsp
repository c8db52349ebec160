<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="middleRegister" class="music.MiddleRegister"/>
<jsp:setProperty name="middleRegister" property="*"/>
<html>
<head><title>Register</title></head>
<body>
<% if("POST".equals(request.getMethod())){ %>
<p><%= middleRegister.register() %></p>
<% } %>
<form method="post" action="register.jsp">
User name: <input name="userName"><br>
First name: <input name="firstName"><br>
Middle name: <input name="middleName"><br>
Last name: <input name="lastName"><br>
Date of birth: <input name="dateOfBirth"><br>
Email: <input name="email"><br>
Address line 1: <input name="addressLine1"><br>
Address line 2: <input name="addressLine2"><br>
City: <input name="city"><br>
State: <input name="state"><br>
Credit card: <input name="creditCard"><br>
Credit card type: <input name="creditCardType"><br>
Password: <input type="password" name="password"><br>
Secret question: <input name="secretQuestion"><br>
Secret answer: <input name="secretAnswer"><br>
<button>Register</button>
</form>
</body>
</html>
