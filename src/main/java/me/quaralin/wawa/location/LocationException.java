/*
 * Checked exception carrying a type, an error description and an error code in package-visible
 * fields. No message is passed to the superclass, so getMessage() returns null.
 */
package me.quaralin.wawa.location;

public class LocationException extends Exception {
    String type;
    String errorDescription;
    String errorCode;

    public LocationException(String type, String errorDescription, String errorCode) {
        this.type = type;
        this.errorDescription = errorDescription;
        this.errorCode = errorCode;
    }
}
