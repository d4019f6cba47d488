/*
 * Stand-in for the AMap location SDK's error holder: error code 0 means a good fix.
 */
package com.amap.api.location;

public class AMapLocException extends Exception {

    public static final int ERROR_CODE_UNKNOWN = 33;

    private final int errorCode;

    public AMapLocException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
