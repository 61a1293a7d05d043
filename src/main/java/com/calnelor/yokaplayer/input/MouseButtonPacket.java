package com.calnelor.yokaplayer.input;

/**
 * The press and release codes 7 and 8 differ from the KeyboardPacket codes 3 and 4.
 */
public class MouseButtonPacket {

    /**
     * Press event of mouse button
     */
    public static final byte PRESS_EVENT = 7;
    /**
     * Released event of mouse button
     */
    public static final byte RELEASE_EVENT = 8;
    
    /**
     * Mouse Button LEFT
     */
    public static final byte BUTTON_LEFT = 1;
    /**
     * Mouse Button MIDDLE
     */
    public static final byte BUTTON_MIDDLE = 2;
    /**
     * Mouse Button RIGHT
     */
    public static final byte BUTTON_RIGHT = 3;
    /**
     * Mouse Button X1
     */
    public static final byte BUTTON_X1 = 4;
    /**
     * Mouse Button X2
     */
    public static final byte BUTTON_X2 = 5;
}
