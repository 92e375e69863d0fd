/*
 * Test handler for the "personne" URL with one field of each kind the parameter conversion
 * handles: int, double, boolean, char, String and date.
 */
package controller;

import java.util.Date;
import java.util.HashMap;

import outils.ModelView;
import outils.Url;

/**
 * Handler used by the tests: its fields are filled from the request parameters, and its data
 * holds them back; remarque has no setter.
 */
public class Personne {
    private int age;
    private double salaire;
    private boolean marie;
    private char niveau;
    private String code;
    /**
     * Declared as java.util.Date, yet the tests expect a java.sql.Date here, which fits because
     * java.sql.Date extends it.
     */
    private Date naissance;
    private String remarque;

    public void setAge(int age) {
        this.age = age;
    }

    public void setSalaire(double salaire) {
        this.salaire = salaire;
    }

    public void setMarie(boolean marie) {
        this.marie = marie;
    }

    public void setNiveau(char niveau) {
        this.niveau = niveau;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNaissance(Date naissance) {
        this.naissance = naissance;
    }

    @Url(nameFunction = "personne")
    public ModelView afficher() {
        HashMap<String, Object> data = new HashMap<>();
        // Fields with no matching parameter keep their defaults, so age arrives as 0 in the tests.
        data.put("age", age);
        data.put("salaire", salaire);
        data.put("marie", marie);
        data.put("niveau", niveau);
        data.put("code", code);
        data.put("naissance", naissance);
        return new ModelView(data, "personne.jsp");
    }
}
