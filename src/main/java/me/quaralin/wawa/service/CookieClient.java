/*
 * Wraps Retrofit's UrlConnectionClient: every request runs as usual, and then each Set-Cookie
 * header of the response hands its first name=value pair to the TokenHandler.
 */
package me.quaralin.wawa.service;

import java.io.IOException;

import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.client.UrlConnectionClient;

/**
 * Retrofit client that keeps the session cookie ("name=value") of each Set-Cookie answer as the
 * token.
 */
public class CookieClient extends UrlConnectionClient {

    private final TokenHandler tokenHandler;

    public CookieClient(TokenHandler tokenHandler) {
        this.tokenHandler = tokenHandler;
    }

    @Override
    public Response execute(Request request) throws IOException {
        Response response = super.execute(request);
        // Header names match case-insensitively. split(";", 2)[0] keeps the text before the first
        // semicolon, so "sid=abc; Path=/" gives "sid=abc"; with several cookies, each is passed in
        // turn and the last one set wins.
        for (Header header : response.getHeaders()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getName()) && header.getValue() != null) {
                tokenHandler.setToken(header.getValue().split(";", 2)[0]);
            }
        }
        return response;
    }
}
