/*
 * Keyboard kinds, common or number, reported through player keyboard event callbacks.
 */
package com.calnelor.yokaplayer;

public enum CaptorKeyBoardType {
    COMMON,
    NUMBER
}
