/*
 * Maps integer controller type codes to enum constants: each constant stores its code, which
 * getTypeValue returns and valueOf maps back.
 */
package com.calnelor.yokaplayer.input;

public enum GameControllerType {
    UNKNOW(-1),
    X360(0),
    DS4(1);

    private final int type;

    GameControllerType(final int type) {
        this.type = type;
    }

    /**
     * Only -1, 0 and 1 match; any other code, such as 7, falls through to X360, not UNKNOW.
     */
    public static GameControllerType valueOf(final int buttonState) {
        if (buttonState == -1) {
            return UNKNOW;
        } else if (buttonState == 0) {
            return X360;
        } else if (buttonState == 1) {
            return DS4;
        }

        //default to 360
        return X360;
    }

    public int getTypeValue() {
        return this.type;
    }
}
