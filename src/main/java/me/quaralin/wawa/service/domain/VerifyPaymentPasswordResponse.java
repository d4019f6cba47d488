/*
 * Response bean holding one encrypted timed ticket string; the accessors only store and return it,
 * without decrypting.
 */
package me.quaralin.wawa.service.domain;

public class VerifyPaymentPasswordResponse {
    private String encryptedTimedTicket;

    public String getEncryptedTimedTicket() {
        return encryptedTimedTicket;
    }

    public void setEncryptedTimedTicket(String encryptedTimedTicket) {
        this.encryptedTimedTicket = encryptedTimedTicket;
    }
}
