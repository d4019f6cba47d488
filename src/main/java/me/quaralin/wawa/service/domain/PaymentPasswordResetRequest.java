/*
 * Carries a ticket string and a new password string for a password reset. Both are stored exactly
 * as passed, and the class itself performs no encryption and no expiry check on the ticket.
 */
package me.quaralin.wawa.service.domain;

/**
 * 重置支付密码
 */
public class PaymentPasswordResetRequest {

    private String timedTicket;
    private String encryptedNewPass;

    public String getTimedTicket() {
        return timedTicket;
    }

    public void setTimedTicket(String timedTicket) {
        this.timedTicket = timedTicket;
    }

    public String getEncryptedNewPass() {
        return encryptedNewPass;
    }

    public void setEncryptedNewPass(String encryptedNewPass) {
        this.encryptedNewPass = encryptedNewPass;
    }
}
