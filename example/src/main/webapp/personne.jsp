<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Personne</title></head>
<body>
    <p>Nom : ${nom}</p>
    <p>Age : ${age}</p>
    <p>Date de naissance : ${naissance}</p>
</body>
</html>
