package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 提现请求
 */
public class CashRequest implements Serializable {

}
