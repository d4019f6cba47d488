/*
 * Holds a registration status as a status String and a User profile. The class does not tie the
 * two together, so profile can be set or null whatever the status says.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * RegisterStatusEnvelope 内容：注册状态
 */
public class RegisterStatus implements Serializable {
    /**
     * 状态（unregistered、registered）
     */
    private String status;
    /**
     * 用户资料
     */
    private User profile;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public User getProfile() {
        return profile;
    }

    public void setProfile(User profile) {
        this.profile = profile;
    }
}
