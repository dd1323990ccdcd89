/**
 * Stand-in for Hawk 1.x (com.orhanobut.hawk): how much Hawk logs. The app only turns logging off.
 */
package com.orhanobut.hawk;

public enum LogLevel {
    NONE
}
