package com.lorvodex.thread_lib.model

class ThreadLibException(message: String) : RuntimeException(message)
