package com.lorvodex.xywebview

import android.app.Activity

/**
 * True while the activity can still show UI: not finishing and not destroyed.
 */
fun Activity.checkActivityRunning(): Boolean = !isFinishing && !isDestroyed
