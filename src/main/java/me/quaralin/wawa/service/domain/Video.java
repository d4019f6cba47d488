package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * VideoEnvelope 内容：视频
 */
public class Video implements Serializable {

}
