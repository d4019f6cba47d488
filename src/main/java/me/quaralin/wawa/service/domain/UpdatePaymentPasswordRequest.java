/*
 * Request bean pairing a timed ticket with an encrypted new payment password, both null until set.
 */
package me.quaralin.wawa.service.domain;

public class UpdatePaymentPasswordRequest {
    public String getTimedTicket() {
        return timedTicket;
    }

    public void setTimedTicket(String timedTicket) {
        this.timedTicket = timedTicket;
    }

    /**
     * These fields are public, so code can read and write them directly as well as through the
     * accessors.
     */
    public String timedTicket;
    public String encryptedNewPass;

    public String getEncryptedNewPass() {
        return encryptedNewPass;
    }

    public void setEncryptedNewPass(String encryptedNewPass) {
        this.encryptedNewPass = encryptedNewPass;
    }

}
