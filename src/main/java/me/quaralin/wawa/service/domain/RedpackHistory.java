package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * RedpackHistoryEnvelope 内容：红包使用记录
 */
public class RedpackHistory implements Serializable {

}
