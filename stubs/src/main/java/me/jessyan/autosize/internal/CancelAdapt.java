/**
 * Stand-in for AndroidAutoSize (me.jessyan.autosize): an Activity implementing this marker keeps the
 * system density (no automatic adaptation).
 */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
