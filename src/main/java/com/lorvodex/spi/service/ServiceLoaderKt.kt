/*
 * Kotlin-style entry points that pass a KClass's Java class to ServiceLoader for lookup,
 * registration, unregistration and callback removal. Every function defaults the alias to the
 * empty string DEFAULT_ALIAS.
 */
package com.lorvodex.spi.service

import com.lorvodex.spi.service.base.SPICallback
import kotlin.reflect.KClass

const val DEFAULT_ALIAS = ""

fun <T : Any> KClass<T>.service(
    alias: String = DEFAULT_ALIAS,
    spiCallback: SPICallback? = null
): T? {

    // Builds a loader for the interface, sets the alias and optional callback, then resolves the
    // service, which may be null.
    return ServiceLoader.with(this.java)
        .setAlias(alias)
        .setSpiCallback(spiCallback)
        .getService()

}

fun <T : Any> KClass<T>.register(instance: T, alias: String = DEFAULT_ALIAS, cache: Int = 0) {
    ServiceLoader.register(this.java, instance, alias, cache)
}

fun <T : Any> KClass<T>.unregister(instance: T? = null, alias: String = DEFAULT_ALIAS) {
    ServiceLoader.unRegister(this.java, instance, alias)
}

fun <T : Any> KClass<T>.deleteSpiCallback(alias: String = DEFAULT_ALIAS, spiCallback: SPICallback){
    ServiceLoader.deleteSpiCallback(this.java, alias, spiCallback)
}

/**
 * This overload returns a non-null T and adds ignoreDefault and a fallback instance, which are
 * passed to the loader before resolution.
 */
fun <T : Any> KClass<T>.service(
    alias: String = DEFAULT_ALIAS,
    spiCallback: SPICallback? = null,
    ignoreDefault: Boolean = false,
    serviceInstance: T? = null
): T {
    return ServiceLoader.with(this.java)
        .setAlias(alias)
        .setSpiCallback(spiCallback)
        .ignoreDefault(ignoreDefault)
        .setDefaultIfNull(serviceInstance)
        .getService()
}

/**
 * The no-receiver forms that xywebview calls: service<RouterProxy>() and service(RouterProxy::class).
 */
inline fun <reified T : Any> service(): T? {
    return T::class.service(DEFAULT_ALIAS, null)
}

/**
 * Same lookup as the reified form, but takes the class as an argument for callers that cannot use
 * reified type parameters.
 */
fun <T : Any> service(kClass: KClass<T>): T? {
    return kClass.service(DEFAULT_ALIAS, null)
}
