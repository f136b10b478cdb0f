package com.lorvodex.skynet.args

/**
 * Request tag: the common parameters go only into the xy-common-params header of this request.
 */
class DontAddToQueryOrBody
