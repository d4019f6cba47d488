/*
 * Request bean holding one encrypted login password string, stored and returned as given with no
 * encryption or checks of its own.
 */
package me.quaralin.wawa.service.domain;

public class VerifyLoginPasswordRequest {
    private String encryptedLoginPass;

    public String getEncryptedLoginPass() {
        return encryptedLoginPass;
    }

    public void setEncryptedLoginPass(String encryptedLoginPass) {
        this.encryptedLoginPass = encryptedLoginPass;
    }
}
