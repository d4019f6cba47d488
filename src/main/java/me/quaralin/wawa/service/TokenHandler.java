/*
 * Contract to read and replace one token string.
 */
package me.quaralin.wawa.service;

public interface TokenHandler {

    public String getToken();

    public void setToken(String token);

}
