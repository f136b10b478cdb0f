/*
 * Holds one mutable URI string given at construction.
 */
package com.lorvodex.rs.pluginsupport.model;

public class RouterModel {

    public String uri;

    public RouterModel(String uri) {
        this.uri = uri;
    }
}
