/*
 * Declares no methods, so implementing it adds no obligations.
 */
package me.quaralin.wawa.service;

public interface SegmentService {
}
