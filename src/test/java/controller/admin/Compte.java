/*
 * Answers the "compte" URL with an empty data map and the view compte.jsp.
 */
package controller.admin;

import java.util.HashMap;

import outils.ModelView;
import outils.Url;

/**
 * Handler used by the tests, in a nested package.
 */
public class Compte {

    @Url(nameFunction = "compte")
    public ModelView afficher() {
        return new ModelView(new HashMap<>(), "compte.jsp");
    }
}
