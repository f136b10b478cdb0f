package com.lorvodex.spi.service.data;

/**
 * Base of the metadata the loaders put in the service store.
 */
public class MetaData {
}
