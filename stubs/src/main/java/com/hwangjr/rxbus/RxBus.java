/**
 * Stand-in for RxBus (com.hwangjr.rxbus): the process-wide bus. get() returns the one Bus.
 */
package com.hwangjr.rxbus;

public final class RxBus {

    private static final Bus BUS = new Bus();

    private RxBus() {
    }

    public static Bus get() {
        return BUS;
    }
}
