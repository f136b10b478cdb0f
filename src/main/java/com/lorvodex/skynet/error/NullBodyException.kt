package com.lorvodex.skynet.error

import java.io.IOException

// 向上层抛异常,需要注意的是，在获取到这个异常的时候，响应头已经得到正常返回，
// 所以只能处理下层的数据解析，不能选择重发请求
class NullBodyException(message: String) : IOException(message)
