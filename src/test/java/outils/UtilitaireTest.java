package outils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

class UtilitaireTest {

    @Test
    void routesUrlToItsHandler() throws Exception {
        Utilitaire utilitaire = new Utilitaire("/app/personne.do");
        String url = utilitaire.retrieveUrlFromRawurl();
        assertTrue(Utilitaire.ifExistsUrl(url, Utilitaire.hMapDAO()));

        ModelView modelView = utilitaire.getClassMethodRequest(url, new HashMap<>());
        assertEquals("personne.jsp", modelView.getTarget());
        assertEquals(0, modelView.gethMapDAO().get("age"));

        String unknown = new Utilitaire("/app/nope.do").retrieveUrlFromRawurl();
        Exception e = assertThrows(UrlNotSupportedException.class,
                () -> Utilitaire.ifExistsUrl(unknown, Utilitaire.hMapDAO()));
        assertEquals("Url doesn't exists", e.getMessage());
    }
}
