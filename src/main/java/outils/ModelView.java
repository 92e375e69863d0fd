/*
 * Carries a handler's result: a target name and a map of named objects, set through the
 * constructor or the setters and read back through the getters.
 */
package outils;

import java.util.HashMap;

public class ModelView {
    private String target ;
    private HashMap<String, Object> hMapDAO;
    

    public HashMap<String, Object> gethMapDAO() {
        return hMapDAO;
    }


    public void sethMapDAO(HashMap<String, Object> hMapDAO) {
        this.hMapDAO = hMapDAO;
    }


    public String getTarget() {
        return target;
    }


    public void setTarget(String target) {
        this.target = target;
    }


    public ModelView(HashMap<String, Object> hMapDAO, String target) {
        this.hMapDAO = hMapDAO;
        this.target = target;
    }

    /**
     * Leaves both fields null until the setters run.
     */
    public ModelView(){

    }
   
    
}
