/*
 * Gives Gson the type token for a single TaskExeTimeInfo object.
 */
package com.lorvodex.thread_lib.apm.task_info

import com.google.gson.reflect.TypeToken

class ReportTaskInfoToJsonPrettyType : TypeToken<TaskExeTimeInfo>()
