/*
 * Bundles a merchant record, a balance and a voucher count into one object with plain accessors.
 */
package me.quaralin.wawa.service.domain;

public class PreparePay {
    private MerchantDetail shop;
    /**
     * Boxed Long, so it can be null. voucherCount, by contrast, is a primitive int that reads 0
     * when unset.
     */
    private Long balance;
    private int voucherCount;

    public MerchantDetail getShop() {
        return shop;
    }

    public void setShop(MerchantDetail shop) {
        this.shop = shop;
    }

    public Long getBalance() {
        return balance;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }

    public int getVoucherCount() {
        return voucherCount;
    }

    public void setVoucherCount(int voucherCount) {
        this.voucherCount = voucherCount;
    }
}
