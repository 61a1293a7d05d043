/*
 * Marker annotation for methods and types; SOURCE retention drops it at compile time, hidden from
 * reflection.
 */
package com.calnelor.yokaplayer.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface CallByNative {
}
