package com.lorvodex.rs.pluginsupport;

/**
 * Marks a type whose service may be provided by a plugin (the SPI ServiceLoader).
 */
public interface IPlugin {
}
