/*
 * Stand-in for EasyFloat 1.x's SidePattern (com.github.princekin-f:EasyFloat, JitPack only, not
 * served here): where a dragged float settles. DEFAULT stays where it is dropped,
 * RESULT_HORIZONTAL moves to the nearer of the left and right edges.
 */
package com.lzf.easyfloat.enums;

public enum SidePattern {
    DEFAULT,
    RESULT_HORIZONTAL
}
