/*
 * Declares private id and name Strings and an Image field named avart.
 */
package me.quaralin.wawa.domain;

public class TyrantInfo {
    private String id;
    private String name;
    private Image avart ;
}
