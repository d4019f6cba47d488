/*
 * Request bean holding one encrypted old payment password string, which its accessors store and
 * return unchanged.
 */
package me.quaralin.wawa.service.domain;

public class VerifyPaymentPasswordRequest {
    private String encryptedOldPass;
    public String getEncryptedOldPass() {
        return encryptedOldPass;
    }

    public void setEncryptedOldPass(String encryptedOldPass) {
        this.encryptedOldPass = encryptedOldPass;
    }
}
