/*
 * Marker annotation for fields, kept only in source, so it is absent from class files and runtime.
 */
package com.calnelor.yokaplayer.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD})
public @interface AccessByNative {
}
