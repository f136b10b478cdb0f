/*
 * Reads Linux /proc text files and turns selected fields into maps of integers for this device and
 * the current process. Each reader loads one file through ThreadWatcher and returns an empty map
 * if that yields null. The text is turned into alternating label and value tokens, and a key is
 * written only when its label is found. The thread CPU map comes from CmdSystemAnalysis, with null
 * replaced by an empty map.
 */
package com.lorvodex.utils.async

import android.os.Process
import com.lorvodex.utils.adapter.NumberUtils
import com.lorvodex.utils.async.analysis.canary.ThreadWatcher
import com.lorvodex.utils.async.analysis.sys.CmdSystemAnalysis
import java.util.Locale

object SysAnalyze {

  /**
   * 获取系统整体内存信息
   * 单位 M
   * @return MemTotal 总内存 MemFree 空闲内存
   */
  @JvmStatic
  fun meminfo(): Map<String, Int> {
    val map = HashMap<String, Int>()
    val meminfoStr = ThreadWatcher.getStringFromFile("/proc/meminfo") ?: return map
    // Newlines become colons before splitting, so each label token is followed by its value token,
    // and the value is read at index + 1. For example, "MemTotal:  3879528 kB" yields " 3879528
    // kB", which becomes 3879528 and then 3788 after dividing by 1024.
    with(meminfoStr.replace("\n".toRegex(), ":").split(":").toTypedArray()) {
      for (index in indices) {
        if (this[index].contains("MemTotal")) {
          map["MemTotal"] = NumberUtils.parseInt(this[index + 1].lowercase(Locale.getDefault()).replace("kb", "").trim(), 0) / 1024
        }

        if (this[index].contains("MemFree")) {
          map["MemFree"] = NumberUtils.parseInt(this[index + 1].lowercase(Locale.getDefault()).replace("kb", "").trim(), 0) / 1024
        }
      }
    }
    return map
  }

  /**
   * 获取单个进程中内存信息
   * 单位 M
   * @return VmSize 虚拟内存 VmRSS 物理内存 nonvoluntary_ctxt_switches 非自愿切换 voluntary_ctxt_switches 自愿切换
   */
  @JvmStatic
  fun statusInfo(): Map<String, Int> {
    val map = HashMap<String, Int>()
    // Reads the status file of this process only, found by its own pid.
    val meminfoStr = ThreadWatcher.getStringFromFile(String.format("/proc/%s/status", Process.myPid())) ?: return map
    with(meminfoStr.replace("\n".toRegex(), ":").split(":").toTypedArray()) {
      for (index in indices) {
        if (this[index].contains("VmSize")) {
          map["VmSize"] = NumberUtils.parseInt(this[index + 1].lowercase(Locale.getDefault()).replace("kb", "").trim(), 0) / 1024
        }

        if (this[index].contains("VmRSS")) {
          map["VmRSS"] = NumberUtils.parseInt(this[index + 1].lowercase(Locale.getDefault()).replace("kb", "").trim(), 0) / 1024
        }

        // The nonvoluntary label must be tested first, because it also contains
        // "voluntary_ctxt_switches". The else branch keeps the two counters apart.
        if (this[index].contains("nonvoluntary_ctxt_switches")) {
          map["nonvoluntary_ctxt_switches"] = NumberUtils.parseInt(this[index + 1].trim(), 0)
        } else if (this[index].contains("voluntary_ctxt_switches")) {
          map["voluntary_ctxt_switches"] = NumberUtils.parseInt(this[index + 1].trim(), 0)
        }
      }
    }
    return map
  }

  /**
   * 获取调度信息
   * @return threads 线程数 nr_switches 线程总切换 nr_voluntary_switches 自愿切换次数 nr_involuntary_switches 非自愿切换次数
   */
  @JvmStatic
  fun schedInfo(): Map<String, Int> {
    val map = HashMap<String, Int>()
    val schedStr = ThreadWatcher.getStringFromFile(String.format("/proc/%s/sched", Process.myPid())) ?: return map
    with(schedStr.replace("\n".toRegex(), ":").split(":").toTypedArray()) {
      for (index in indices) {
        // The thread count comes after "#threads" inside a parenthesis, so the ")" is stripped.
        // For example, " 12)" gives 12.
        if (this[index].trim().contains(" #threads")) {
          map["threads"] = NumberUtils.parseInt(this[index + 1].trim().replace(")", "").trim(), 0)
        }

        // The trimmed label must match exactly, so labels that only contain this name are skipped.
        if (this[index].trim() == "nr_switches") {
          map["nr_switches"] = NumberUtils.parseInt(this[index + 1].trim(), 0)
        }

        if (this[index].trim() == "nr_voluntary_switches") {
          map["nr_voluntary_switches"] = NumberUtils.parseInt(this[index + 1].trim(), 0)
        }

        if (this[index].trim() == "nr_involuntary_switches") {
          map["nr_involuntary_switches"] = NumberUtils.parseInt(this[index + 1].trim(), 0)
        }
      }
    }
    return map
  }

  @JvmStatic
  @Throws(InterruptedException::class)
  fun getThreadsTopCpuMap(doLog: Boolean): Map<String, Float> {
    return CmdSystemAnalysis.getThreadsTopCpuMap(doLog) ?: emptyMap()
  }

}
