package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 狂欢会在线用户
 */
public class CarnivalPartaker implements Serializable {

}
