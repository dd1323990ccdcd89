// Stand-in for ZLoading (com.zyao89.view.zloading): the kinds of loading animation.
package com.zyao89.view.zloading;

/** Every kind is drawn as a plain spinning progress bar by this stand-in. */
public enum Z_TYPE {
    CIRCLE_CLOCK
}
