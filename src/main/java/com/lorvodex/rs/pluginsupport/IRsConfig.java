package com.lorvodex.rs.pluginsupport;

/**
 * Marks the holder of the plugin routing and SPI table (RsPluginHelper).
 */
public interface IRsConfig {
}
