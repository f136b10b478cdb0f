/*
 * Annotation for functions that carries an integer toast mode.
 */
package com.lorvodex.skynet.annotations

@Target(AnnotationTarget.FUNCTION)
annotation class ToastControl(val mode: Int)
