/*
 * Pairs an alias with a list of interface names.
 */
package com.lorvodex.rs.pluginsupport.model;

import java.util.Arrays;
import java.util.List;

public class SpiModel {

    public String alias;
    public List<String> interfaces;

    public SpiModel(String alias, String... interfaces) {
        this.alias = alias;
        // Only an explicit null array leaves interfaces null; calling with no names gives an empty
        // list, and the list is a fixed-size view that rejects add and remove.
        if (interfaces != null) {
            this.interfaces = Arrays.asList(interfaces);
        }
    }
}
