package com.melnorel.cloudnetworkcafe.yuncomputer.input;

/**
 * The whole state of one game controller as YokaCapturePlayer.sendControllerInput takes it.
 * Sticks run -32766..32766 (y up), triggers 0 (released) to -1 (0xFF, fully pressed).
 */
public class HandleInputPojo {

    public short controllerNumber;
    public short activeGamepadMask;
    public short buttonFlags;
    public byte leftTrigger;
    public byte rightTrigger;
    public short leftStickX;
    public short leftStickY;
    public short rightStickX;
    public short rightStickY;
}
