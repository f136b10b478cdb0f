package com.lorvodex.component.common

/**
 * Receiver of the component's key reports; ComponentLog.init stores it.
 */
interface ComponentKeyReport
