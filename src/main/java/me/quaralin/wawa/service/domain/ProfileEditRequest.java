package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 修改资料请求
 */
public class ProfileEditRequest implements Serializable {

}
