/*
 * Checked exception carrying a message; ifExistsUrl throws it for an unmapped route.
 */
package outils;

public class UrlNotSupportedException extends Exception {
    public UrlNotSupportedException( String Message ){
        super( Message );
    }
}
