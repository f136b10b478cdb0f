package com.lorvodex.thread_lib.task

//用来标识任务的各种状态的
enum class XYTaskState {
    /**
     * Lifecycle states for a task, from creation through queueing to a final outcome.
     */
    INIT,
    INQUEUE,
    //在周期任务的两次轮回之间的状态
    PERIOD_RUNNING,
    //设置这个状态，表示任务开始执行了
    RUNNING,
    REJECTED,
    COMPLETE,
    //出现了不可预估的异常，task stop running
    EXCEPTION,
    //task被取消
    CANCELED
}
