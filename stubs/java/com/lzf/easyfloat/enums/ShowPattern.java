/*
 * Stand-in for EasyFloat 1.x's ShowPattern (com.github.princekin-f:EasyFloat, JitPack only, not
 * served here): a float over one activity, or the app's float, which the app reaches from
 * anywhere with dismissAppFloat and appFloatIsShow.
 */
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    CURRENT_ACTIVITY,
    ALL_TIME
}
