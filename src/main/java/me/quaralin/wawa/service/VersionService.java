/*
 * Fetches version records for one OS query value, returned as untyped maps.
 */
package me.quaralin.wawa.service;

import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public interface VersionService {
    @GET("/versions")
    Observable<Map[]> getVersionEnvelope(@Query("os") String os);
}
