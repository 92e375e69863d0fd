/*
 * Checks Utilitaire directly: URI-to-key routing across packages, the exception for unknown keys,
 * conversion of parameter strings to each field type, and the two failures for parameters that
 * cannot be set.
 */
package outils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class UtilitaireTest {

    @Test
    void routesUrlToItsHandler() throws Exception {
        Utilitaire utilitaire = new Utilitaire("/app/personne.do");
        String url = utilitaire.retrieveUrlFromRawurl();
        assertTrue(Utilitaire.ifExistsUrl(url, Utilitaire.hMapDAO()));

        // An empty parameter map means no setter runs, so age keeps its default 0, boxed to
        // Integer.
        ModelView modelView = utilitaire.getClassMethodRequest(url, new HashMap<>());
        assertEquals("personne.jsp", modelView.getTarget());
        assertEquals(0, modelView.gethMapDAO().get("age"));
        // The key "compte" is passed directly here; it reaches a handler in controller.admin.
        assertEquals("compte.jsp", new Utilitaire("/app/compte.do")
                .getClassMethodRequest("compte", new HashMap<>()).getTarget());

        String unknown = new Utilitaire("/app/nope.do").retrieveUrlFromRawurl();
        Exception e = assertThrows(UrlNotSupportedException.class,
                () -> Utilitaire.ifExistsUrl(unknown, Utilitaire.hMapDAO()));
        assertEquals("Url doesn't exists", e.getMessage());
    }

    @Test
    void fillsEachFieldTypeFromParameters() throws Exception {
        // Each value is a one-element String array, the shape of a servlet parameter map.
        HashMap<String, String[]> parameters = new HashMap<>();
        parameters.put("age", new String[] {"30"});
        parameters.put("salaire", new String[] {"1500.5"});
        parameters.put("marie", new String[] {"true"});
        parameters.put("niveau", new String[] {"3"});
        parameters.put("code", new String[] {"007"});
        parameters.put("naissance", new String[] {"2024-01-15"});

        Map<String, Object> data = new Utilitaire("/app/personne.do")
                .getClassMethodRequest("personne", parameters).gethMapDAO();
        assertEquals(30, data.get("age"));
        assertEquals(1500.5, data.get("salaire"));
        assertEquals(true, data.get("marie"));
        // The text "3" becomes the char '3', not the number 3.
        assertEquals('3', data.get("niveau"));
        // Leading zeros survive because a String field takes the text unchanged.
        assertEquals("007", data.get("code"));
        assertEquals(java.sql.Date.valueOf("2024-01-15"), data.get("naissance"));
    }

    @Test
    void rejectsParameterWithoutFieldOrSetter() {
        Utilitaire utilitaire = new Utilitaire("/app/personne.do");
        // A parameter with no field of that name fails with NoSuchFieldException.
        assertThrows(NoSuchFieldException.class, () -> utilitaire.getClassMethodRequest(
                "personne", Map.of("inconnu", new String[] {"x"})));
        // remarque exists as a field but has no setter, which fails with its own message.
        Exception e = assertThrows(Exception.class, () -> utilitaire.getClassMethodRequest(
                "personne", Map.of("remarque", new String[] {"x"})));
        assertTrue(e.getMessage().contains("doesn't not exist as field"));
    }
}
