/**
 * Stand-in for RxBus (com.hwangjr.rxbus): the tag a subscriber listens on (used inside @Subscribe).
 */
package com.hwangjr.rxbus.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Tag {
    String value();
}
