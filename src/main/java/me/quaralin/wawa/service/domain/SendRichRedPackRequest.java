/*
 * Collects the inputs for sending a red pack in this mode: a city id, a type string, a policy id,
 * an end time and a payment password. Each is set and read unchanged.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 土豪模式
 */
public class SendRichRedPackRequest implements Serializable {

    private String cityId;

    /**
     * Free-form string that the class accepts without matching it against any known set of values.
     */
    private String type;

    private String policyId;

    /**
     * Primitive long, so an unset end time reads as 0. No check here compares it with the current
     * time.
     */
    private long endDate;

    private String paymentPassword;

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getPaymentPassword() {
        return paymentPassword;
    }

    public void setPaymentPassword(String paymentPassword) {
        this.paymentPassword = paymentPassword;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
