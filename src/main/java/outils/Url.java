package outils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Url for target the function into dispatcher
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD,ElementType.TYPE})
public @interface Url {
    // Key under which hMapDAO() registers the annotated method; defaults to empty.
    String nameFunction() default "";
}
