/*
 * Byte codes for key down and up events, plus modifier flags.
 */
package com.calnelor.yokaplayer.input;

public class KeyboardPacket {
    public static final byte KEY_DOWN = 3;
    public static final byte KEY_UP = 4;
    /**
     * Modifiers are distinct bits, so SHIFT|ALT gives 5.
     */
    public static final byte MODIFIER_SHIFT = 1;
    public static final byte MODIFIER_CTRL = 2;
    public static final byte MODIFIER_ALT = 4;

}
