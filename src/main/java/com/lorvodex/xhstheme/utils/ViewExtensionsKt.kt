package com.lorvodex.xhstheme.utils

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

// Errors from the click stream are ignored
fun View.throttleFirstClick(action: Consumer<Any>) {
    // Only the first click in each 500 ms window reaches action; later clicks in that window are
    // dropped.
    this.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(action, Consumer {})
}
