package com.lorvodex.xhs.net.trace

import com.lorvodex.skynet.tracker.SkynetXhsNetOkhttpTracker

/**
 * The tracker tag the app's own requests carry; skynet's trackers fill it.
 */
class XhsNetOkhttpTracker : SkynetXhsNetOkhttpTracker()
