package cn.lorrolix.event;

/**
 * Lifecycle of a timed event, from not started through ended to expired.
 */
public enum  EventState {
    notStarted,  //未开始
    started,     //已开始
    ended,       //已结束
    expired      //已过期
}
