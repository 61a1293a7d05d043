/*
 * Maps Android KeyEvent codes from a physical keyboard to the cloud PC's key codes through one
 * static method with no state. Four runs of consecutive keys are mapped by offset arithmetic, and
 * every other key goes through one switch of one-to-one pairs.
 */
package com.melnorel.cloudnetworkcafe.yuncomputer;

import android.view.KeyEvent;

/**
 * Turns an Android key code of a physical keyboard into the key code the cloud PC takes (the USB
 * HID usage, as in KeyboardCode). Keys it does not know give SCANCODE_UNKNOWN.
 */
public class KeyBoardConvert {

    /**
     * The range checks run before the switch, so a code inside any range never reaches it. Each
     * range result relies on the matching KeyboardCode constants running in the same order with no
     * gaps.
     */
    public static int convertKeyEvent(int keyCode) {
        if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            // Offset from the first letter: KEYCODE_C is KEYCODE_A + 2, so it yields SCANCODE_A +
            // 2.
            return KeyboardCode.SCANCODE_A + keyCode - KeyEvent.KEYCODE_A;
        }
        // Android numbers KEYCODE_0 just before KEYCODE_1, so only 1 to 9 form this range and 0 is
        // matched in the switch below.
        if (keyCode >= KeyEvent.KEYCODE_1 && keyCode <= KeyEvent.KEYCODE_9) {
            return KeyboardCode.SCANCODE_1 + keyCode - KeyEvent.KEYCODE_1;
        }
        // F1 to F12 are consecutive in Android; F13 and higher are not in the switch either, so
        // they give SCANCODE_UNKNOWN.
        if (keyCode >= KeyEvent.KEYCODE_F1 && keyCode <= KeyEvent.KEYCODE_F12) {
            return KeyboardCode.SCANCODE_F1 + keyCode - KeyEvent.KEYCODE_F1;
        }
        // The number pad follows the top row: KEYCODE_NUMPAD_0 comes just before NUMPAD_1, so
        // numpad 0 is also a switch case.
        if (keyCode >= KeyEvent.KEYCODE_NUMPAD_1 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9) {
            return KeyboardCode.SCANCODE_KP_1 + keyCode - KeyEvent.KEYCODE_NUMPAD_1;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
                return KeyboardCode.SCANCODE_0;
            case KeyEvent.KEYCODE_ENTER:
                return KeyboardCode.SCANCODE_RETURN;
            case KeyEvent.KEYCODE_ESCAPE:
                return KeyboardCode.SCANCODE_ESCAPE;
            // Android's DEL is the backspace key; the forward delete key is KEYCODE_FORWARD_DEL,
            // mapped further down.
            case KeyEvent.KEYCODE_DEL:
                return KeyboardCode.SCANCODE_BACKSPACE;
            case KeyEvent.KEYCODE_TAB:
                return KeyboardCode.SCANCODE_TAB;
            case KeyEvent.KEYCODE_SPACE:
                return KeyboardCode.SCANCODE_SPACE;
            case KeyEvent.KEYCODE_MINUS:
                return KeyboardCode.SCANCODE_MINUS;
            case KeyEvent.KEYCODE_EQUALS:
                return KeyboardCode.SCANCODE_EQUALS;
            case KeyEvent.KEYCODE_LEFT_BRACKET:
                return KeyboardCode.SCANCODE_LEFTBRACKET;
            case KeyEvent.KEYCODE_RIGHT_BRACKET:
                return KeyboardCode.SCANCODE_RIGHTBRACKET;
            case KeyEvent.KEYCODE_BACKSLASH:
                return KeyboardCode.SCANCODE_BACKSLASH;
            case KeyEvent.KEYCODE_SEMICOLON:
                return KeyboardCode.SCANCODE_SEMICOLON;
            case KeyEvent.KEYCODE_APOSTROPHE:
                return KeyboardCode.SCANCODE_APOSTROPHE;
            case KeyEvent.KEYCODE_GRAVE:
                return KeyboardCode.SCANCODE_GRAVE;
            case KeyEvent.KEYCODE_COMMA:
                return KeyboardCode.SCANCODE_COMMA;
            case KeyEvent.KEYCODE_PERIOD:
                return KeyboardCode.SCANCODE_PERIOD;
            case KeyEvent.KEYCODE_SLASH:
                return KeyboardCode.SCANCODE_SLASH;
            case KeyEvent.KEYCODE_CAPS_LOCK:
                return KeyboardCode.SCANCODE_CAPSLOCK;
            // On a PC keyboard SYSRQ shares the Print Screen key and BREAK shares the Pause key,
            // so they map to those.
            case KeyEvent.KEYCODE_SYSRQ:
                return KeyboardCode.SCANCODE_PRINTSCREEN;
            case KeyEvent.KEYCODE_SCROLL_LOCK:
                return KeyboardCode.SCANCODE_SCROLLLOCK;
            case KeyEvent.KEYCODE_BREAK:
                return KeyboardCode.SCANCODE_PAUSE;
            case KeyEvent.KEYCODE_INSERT:
                return KeyboardCode.SCANCODE_INSERT;
            // Android names the keyboard's Home and End keys MOVE_HOME and MOVE_END; KEYCODE_HOME
            // is the device's home button and is not mapped.
            case KeyEvent.KEYCODE_MOVE_HOME:
                return KeyboardCode.SCANCODE_HOME;
            case KeyEvent.KEYCODE_PAGE_UP:
                return KeyboardCode.SCANCODE_PAGEUP;
            case KeyEvent.KEYCODE_FORWARD_DEL:
                return KeyboardCode.SCANCODE_DELETE;
            case KeyEvent.KEYCODE_MOVE_END:
                return KeyboardCode.SCANCODE_END;
            case KeyEvent.KEYCODE_PAGE_DOWN:
                return KeyboardCode.SCANCODE_PAGEDOWN;
            // A physical keyboard's arrow keys report these D-pad codes.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return KeyboardCode.SCANCODE_RIGHT;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return KeyboardCode.SCANCODE_LEFT;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return KeyboardCode.SCANCODE_DOWN;
            case KeyEvent.KEYCODE_DPAD_UP:
                return KeyboardCode.SCANCODE_UP;
            case KeyEvent.KEYCODE_NUM_LOCK:
                return KeyboardCode.SCANCODE_NUMLOCKCLEAR;
            case KeyEvent.KEYCODE_NUMPAD_DIVIDE:
                return KeyboardCode.SCANCODE_KP_DIVIDE;
            case KeyEvent.KEYCODE_NUMPAD_MULTIPLY:
                return KeyboardCode.SCANCODE_KP_MULTIPLY;
            case KeyEvent.KEYCODE_NUMPAD_SUBTRACT:
                return KeyboardCode.SCANCODE_KP_MINUS;
            case KeyEvent.KEYCODE_NUMPAD_ADD:
                return KeyboardCode.SCANCODE_KP_PLUS;
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                return KeyboardCode.SCANCODE_KP_ENTER;
            case KeyEvent.KEYCODE_NUMPAD_0:
                return KeyboardCode.SCANCODE_KP_0;
            case KeyEvent.KEYCODE_NUMPAD_DOT:
                return KeyboardCode.SCANCODE_KP_PERIOD;
            // Left and right modifiers map to separate codes, so the cloud PC can tell them apart;
            // META is the Windows key.
            case KeyEvent.KEYCODE_CTRL_LEFT:
                return KeyboardCode.SCANCODE_LCTRL;
            case KeyEvent.KEYCODE_SHIFT_LEFT:
                return KeyboardCode.SCANCODE_LSHIFT;
            case KeyEvent.KEYCODE_ALT_LEFT:
                return KeyboardCode.SCANCODE_LALT;
            case KeyEvent.KEYCODE_META_LEFT:
                return KeyboardCode.SCANCODE_LGUI;
            case KeyEvent.KEYCODE_CTRL_RIGHT:
                return KeyboardCode.SCANCODE_RCTRL;
            case KeyEvent.KEYCODE_SHIFT_RIGHT:
                return KeyboardCode.SCANCODE_RSHIFT;
            case KeyEvent.KEYCODE_ALT_RIGHT:
                return KeyboardCode.SCANCODE_RALT;
            case KeyEvent.KEYCODE_META_RIGHT:
                return KeyboardCode.SCANCODE_RGUI;
            // Any other key, such as a media key or numpad equals, returns SCANCODE_UNKNOWN
            // instead of throwing.
            default:
                return KeyboardCode.SCANCODE_UNKNOWN;
        }
    }
}
