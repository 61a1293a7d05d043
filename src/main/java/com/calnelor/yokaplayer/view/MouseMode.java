package com.calnelor.yokaplayer.view;

/**
 * RELATIVE: touch moves the remote cursor by the finger's movement; ABSOLUTE: the cursor goes
 * where the finger is.
 */
public enum MouseMode {
    RELATIVE,
    ABSOLUTE
}
