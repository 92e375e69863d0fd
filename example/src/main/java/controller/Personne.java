/*
 * Handler for the "personne" URL: once its setters have filled nom, age and naissance, afficher
 * copies them into a data map returned with the view path /personne.jsp.
 */
package controller;

import java.sql.Date;
import java.util.HashMap;

import outils.ModelView;
import outils.Url;

public class Personne {
    private String nom;
    private int age;
    private Date naissance;

    public void setNom(String nom) {
        this.nom = nom;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setNaissance(Date naissance) {
        this.naissance = naissance;
    }

    @Url(nameFunction = "personne")
    public ModelView afficher() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("nom", nom);
        data.put("age", age);
        data.put("naissance", naissance);
        // The leading slash makes the forward path relative to the web application root.
        return new ModelView(data, "/personne.jsp");
    }
}
