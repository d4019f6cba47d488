package me.quaralin.wawa.util;

/**
 * 支付密码验证的用途: "PaymentActivity" hands the password back, "TokeMoneyActivity" opens the withdrawal
 * with the balance.
 */
public class PaymentAuthoriseType {
    private String type;
    private long balance;

    public PaymentAuthoriseType(String type) {
        this.type = type;
    }

    public PaymentAuthoriseType(String type, long balance) {
        this.type = type;
        this.balance = balance;
    }

    public String getType() {
        return type;
    }

    public long getBalance() {
        return balance;
    }
}
