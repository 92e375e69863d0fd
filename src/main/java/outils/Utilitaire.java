/*
 * Routes a request path to a handler method found by scanning compiled classes for the Url
 * annotation, fills a new handler object from request parameters, and returns the handler's
 * ModelView. hMapDAO walks the class folder through searchClasstoString, loads each class with
 * addClass, and maps each annotation's nameFunction to a "class;method" string.
 * retrieveUrlFromRawurl cuts the route name out of the stored URI, and ifExistsUrl checks that
 * name against the map. getClassMethodRequest builds the object, pairs fields with setters in
 * getMethodsSetter, converts each text value by field type in addValuetoSet, then invokes the
 * handler.
 */
package outils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class Utilitaire {

    /**
     * Raw request URI; retrieveUrlFromRawurl reads the route from its third slash-separated part.
     */
    private String nameURI;

    /**
     * Held by each instance, one per request; getClassMethodRequest sets it to the handler's
     * result.
     */
    ModelView modelView=new ModelView();

    public String getNameURI() {
        return nameURI;
    }


    public void setNameURI(String nameURI) {
        this.nameURI = nameURI;
    }


    public Utilitaire(String nameURI) {
        this.nameURI = nameURI;
    }


    public  static boolean isNumber(String string) {
        // Accepts an optional sign, digits and an optional fraction; the empty string, "+" and "-"
        // also match, so an empty form value takes the numeric path in addValuetoSet.
        return string.matches("[+-]?\\d*(\\.\\d+)?");
    }

    public static int mpamadikaHoInt( String line ) throws NumberFormatException{
        int x=0 ;
        // Throws when the text is not an int, e.g. "3.5" or "99999999999", which overflows; an
        // empty text, as from a blank form field, gives 0.
        try {
            x = Integer.parseInt(line);
            return x;
        } catch (NumberFormatException  e) {
            e.printStackTrace();
            if (!line.isEmpty()) {
                throw e;
            }
        }
        return x;
    }

    public static double mpamadikaHoDouble( String line ) throws NumberFormatException{
        double x = Double.parseDouble( line );
        return x;
    }

    public static float mpamadikaHoFloat( String line ) throws NumberFormatException{
        float x = Float.parseFloat( line );
        return x;
    }

    public static char mpamadikaHoChar( String line ) throws NumberFormatException{
        // An empty text has no first character and throws; for a longer text only the first
        // character is kept.
        char c = line.charAt(0);
        return c;
    }

    public static boolean mpamadikaHoBoolean( String line ) throws NumberFormatException{
        // Gives true only for "true" in any letter case; any other text, empty included, gives
        // false.
        boolean x =  Boolean.parseBoolean( line );
        return x;
    }

    public static Date mpamadikaHoDate( String line ) throws ParseException {
        // A new formatter is made on each call; the parsed milliseconds become a java.sql.Date,
        // which a java.util.Date setter also accepts since it extends that class.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return new Date( simpleDateFormat.parse( line ).getTime() );
    }

    public String retrieveUrlFromRawurl() throws Exception {
        System.out.println(getNameURI());
        String[] nameUrl=getNameURI().split("/");
        // For "/app/login.do" the split gives "", "app" and "login.do", so index 2 yields "login";
        // a URI with fewer than two slashes throws ArrayIndexOutOfBoundsException.
        return nameUrl[2].replace(".do", "");
    }

    private static void addClass(List<Class<?>> list,String files) throws Exception{
        try {
            // Names without the ".class" ending are skipped; the rest go to Class.forName, which
            // throws if no class has that name.
            if (files.endsWith(".class")) {
                list.add(Class.forName(files.replace(".class", "")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    //with annotation
    public static List<Method> findAnnotationMethod(Class<?> className) throws Exception{
        List<Method> list = new ArrayList<>();
        // Declared methods only, whatever their access, and none inherited from superclasses.
        Method[] mth=className.getDeclaredMethods();
        try {
            for (int i = 0; i < mth.length; i++) {
                if (mth[i].isAnnotationPresent(Url.class)) {
                    list.add(mth[i]);
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public static String  addClassMethod( Method method ){
        // Produces "pkg.Cls;method", the form getClassMethodRequest splits on the semicolon.
        return method.getDeclaringClass().getName() +
                        ";" +
                        method.getName();
    }

    public static Vector<String> searchClasstoString(File file){
        Vector<String> stringVector = new Vector<>();
        File[] files = file.listFiles();
        for (File item : files) {
            if (item.isFile()) {
                // The test has no dot; addClass later keeps only names ending in ".class".
                if (item.getName().endsWith( "class" )) {
                    // Named from the scanned folder down, so a/b/C.class becomes "a.b.C.class".
                    stringVector.add( item.getName() );
                }
            }
            else if( item.isDirectory() ){
                // Each level puts its own folder name in front of the names found below it.
                for (String nameClass : searchClasstoString(item)) {
                    stringVector.add( item.getName() + "." + nameClass );
                }
            }
        }
        return stringVector;
    }

    public static HashMap<String, String> hMapDAO() throws Exception{
        HashMap<String,String> hMapDAO=new HashMap<>();
        List<Class<?>> list = new ArrayList<>();
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            // The root resource of the context class loader; class names are built relative to
            // this folder.
            URL urlpack = cl.getResource("");
            // Turns URL-encoded spaces back into spaces so the folder path can be opened as a
            // File.
            File director = new File( urlpack.getFile().replaceAll("%20"," ") );
            for (String nameClass : searchClasstoString(director)) {
                addClass(list, nameClass);
            }
            for (Class<?> className: list) {
                for (Method meth : findAnnotationMethod(className)) {
                        // When two methods share a nameFunction, only the one put last stays in
                        // the map.
                        hMapDAO.put(meth.getDeclaredAnnotation(Url.class).nameFunction(),addClassMethod(meth));
                } 
            }
            return hMapDAO;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public static boolean ifExistsUrl(String url,HashMap<String,String> hMapDAO)throws Exception{
            // Returns true or throws; it never returns false.
            if (hMapDAO.containsKey(url)) {
                return hMapDAO.containsKey(url);

            } else {
                throw new UrlNotSupportedException("Url doesn't exists");
            }

    }

    
    public static boolean isSetter(Method method){
          // Any name starting with "set" counts, whatever its parameters or return type.
          if( !method.getName().startsWith("set") ) {
               return false;
          }
          return true;
    }

    public static HashMap<Field,Method> getMethodsSetter(Object O) throws NoSuchMethodException{
           HashMap<Field,Method>attribSetter= new HashMap<Field,Method>();
           Vector<Method> V =new Vector<Method>();
           Class<?> cls = O.getClass();
           Method[] method = cls.getDeclaredMethods();
           Field[] field = cls.getDeclaredFields();
           for(int i = 0; i < method.length;i++){
                  if( Utilitaire.isSetter(method[i])){
                      V.addElement(method[i]);
                  }
           }
           Method[] methodF=new Method[V.size()];
               for(int i=0;i<methodF.length;i++){
               methodF[i]= V.get(i);
           }
           for(int i=0;i < field.length;i++){
               for(int j=0;j<methodF.length;j++){
                   // Drops "set" and compares ignoring case, so setNom pairs with a field named
                   // nom or NOM.
                   String setName = methodF[j].getName().toLowerCase().substring(3);
                   int sameName =   setName.compareToIgnoreCase(field[i].getName());
                   if(sameName == 0)
                   {
                       // The setter is looked up again by the capitalized field name and the
                       // field's exact type, so a setAge(String) for an int field age throws
                       // NoSuchMethodException.
                       attribSetter.put(field[i],O.getClass().getDeclaredMethod("set" + field[i].getName().substring(0,1).toUpperCase() + field[i].getName().substring(1), field[i].getType() ));
                   }
               }
           }
           return attribSetter;
    }

    private void addValuetoSet( HashMap<Field,Method> getSetterMap, Map<String,String[]> getParameter, Object objet ) throws Exception {
        try {
            for (Map.Entry<String,String[]> item : getParameter.entrySet()) {
                // getDeclaredField throws NoSuchFieldException for a parameter that names no
                // field, before the containsKey test runs; a field with no paired setter reaches
                // the exception below.
                if (getSetterMap.containsKey(objet.getClass().getDeclaredField(item.getKey()))) {
                    if (item.getValue() != null) {
                        Field field=  objet.getClass().getDeclaredField(item.getKey());
                        Method methSetter = getSetterMap.get( field );
                        String[] values=item.getValue();
                        // Each value of a repeated parameter is set in turn, so the last one is
                        // what stays in the field.
                        for(int i=0;i < values.length;i++){
                            // Only numeric-looking values reach int, float and double fields;
                            // any value reaches boolean, char, String and date fields.
                            if (isNumber(values[i]) && field.getType().getName().matches("int|float|double")) {
                                // Primitive type names are "int", "float" and "double"; a boxed
                                // Integer field matches none of the branches here or below and is
                                // left unset.
                                if (field.getType().getName().equals("int")) {
                                   methSetter.invoke(objet,mpamadikaHoInt(values[i]));
                                } else if (field.getType().getName().equals("float")) {
                                    methSetter.invoke(objet,mpamadikaHoFloat(values[i]));
                                }else if (field.getType().getName().equals("double")) {
                                    methSetter.invoke(objet,mpamadikaHoDouble(values[i]));
                                }
                            }else {
                                if (field.getType().getName().equals("boolean")) {
                                    methSetter.invoke(objet,mpamadikaHoBoolean(values[i]));
                                } else if (field.getType().getName().equals("char")) {
                                    methSetter.invoke(objet,mpamadikaHoChar(values[i]));
                                }else if(field.getType().getName().equals("java.lang.String")) {
                                    methSetter.invoke(objet,values[i]);
                                }else if (field.getType().getName().equals("java.sql.Date") || field.getType().getName().equals("java.util.Date")) {
                                   methSetter.invoke(objet,mpamadikaHoDate(values[i]));
                                }
                            }
                        }
                    } else {
                        if (item.getValue().equals(null)) {
                            throw new Exception("The value of key: "+ item.getKey()+" : Values is null" );
                        }
                    }
                } else {
                    throw new Exception("The name : "+item.getKey()+ " doesn't not exist as field in class "+objet.getClass().getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public ModelView getClassMethodRequest(String urlRequest,Map<String,String[]> getParameter) throws Exception {
         // hMapDAO() rescans the class folder on every call, here twice per request.
         System.out.println("getClassMethodRequest: "+hMapDAO().get(urlRequest));
         String[] value=hMapDAO().get(urlRequest).split(";");
         Class theClass = Class.forName(value[0]);
         // newInstance needs an accessible no-argument constructor in the handler class.
         Object objet=theClass.newInstance();
         try {
            // With no parameters no setter runs, so the object's fields keep the values its
            // constructor gave them.
            if (getParameter.isEmpty()) {
                modelView = (ModelView) theClass.getDeclaredMethod(value[1]).invoke(objet);
            }else {
                addValuetoSet( getMethodsSetter( objet ), getParameter, objet );
                // The handler must take no arguments and return a ModelView, or the method lookup
                // or the cast throws.
                modelView = (ModelView) theClass.getDeclaredMethod(value[1]).invoke(objet);
            }
         } catch (Exception e) {
            e.printStackTrace();
            throw e;
         }
         return modelView;
    }
}
