/*
 * Holds two flags, each explicitly set to false when the object is constructed.
 */
package com.evdatia.module_base.bean;

public class SceneDto {
    public boolean isSelected = false;
    public boolean isFree = false;
}
