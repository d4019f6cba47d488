/*
 * Holds an account identifier and a payment password as a serializable request object. The plain
 * accessors store and return both strings as given, with no checks.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

public class BindOperateRequest implements Serializable {
    private String thirdPartyAccount;
    private String paymentPassword;

    public String getThirdPartyAccount() {
        return thirdPartyAccount;
    }

    public void setThirdPartyAccount(String thirdPartyAccount) {
        this.thirdPartyAccount = thirdPartyAccount;
    }

    public String getPaymentPassword() {
        return paymentPassword;
    }

    public void setPaymentPassword(String paymentPassword) {
        this.paymentPassword = paymentPassword;
    }
}
