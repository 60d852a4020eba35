/*
 * Replacement for LuckyWheel's stop callback: the slice the wheel stopped on.
 */
package com.bluehomestudio.luckywheel;

public interface OnLuckyWheelReachTheTarget {
    void onReachTarget(WheelItem item);
}
