/*
 * Defines integer key codes for a virtual keyboard and turns a code into the text shown on its
 * key. Codes of zero and above are scancode constants, one per key. Negative codes stand for key
 * combinations and shifted symbols that have no single scancode of their own. getKeyboardLabel is
 * the only method: a switch over these codes that returns a fixed string, a letter whose case
 * follows the static KhKeyboardView.isUpper flag at the moment of the call, an empty string, or
 * null for any code without a case. Nothing is stored here, and that flag is the only outside
 * state read.
 */
package com.melnorel.cloudnetworkcafe.yuncomputer;

import com.melnorel.cloudnetworkcafe.virtualkeyboard.KhKeyboardView;

/**
 * Every member is static, so callers reach the codes and the label lookup through the class name
 * and never need an instance.
 */
public class KeyboardCode {
    /**
     * Upper (-104) and s (-105) have no case in getKeyboardLabel, so that method returns null for
     * both of them.
     */
    public static final int Upper = -104;
    public static final int s = -105;
    /**
     * The named negative codes run from -100 to -118, then jump to -130. Every scancode below is
     * zero or above, so no negative code can share a value with one in the switch. A new negative
     * code added as a case must differ from every other case value, including the bare literals
     * -120, -121, -131 and -132 used in the switch, or the switch will not compile.
     */
    public static final int Prt_Sc = -100;//prt sc键的scancode没映射上
    /**
     * The switch labels ctrl_c, ctrl_v and ctrl_z as the combination they name, for example ctrl_v
     * gives "Ctrl+V".
     */
    public static final int ctrl_c = -101;
    public static final int ctrl_v = -102;
    public static final int ctrl_z = -103;
    /**
     * shift_at (-106) sits between s (-105) and shift_1 (-107), so the shifted-symbol codes do not
     * follow key order. Each symbol's label comes only from its own case in getKeyboardLabel, not
     * from its position in this sequence.
     */
    public static final int shift_at = -106;
    public static final int shift_1 = -107;
    public static final int shift_3 = -108;
    public static final int shift_4 = -109;
    public static final int shift_5 = -110;
    public static final int shift_6 = -111;
    public static final int shift_7 = -112;
    public static final int shift_8 = -113;
    public static final int shift_9 = -114;
    public static final int shift_0 = -115;
    public static final int shift_semicolon = -116;
    public static final int shift_47 = -117;
    public static final int shift_48 = -118;
    /**
     * shift_86 breaks the run at -130. The values -119 and -122 to -129 have no name here. -120
     * and -121 appear only as bare literals in the switch.
     */
    public static final int shift_86 = -130;
    /**
     * SCANCODE_UNKNOWN has no case, so getKeyboardLabel(0) falls to the default and returns null.
     */
    public static final int SCANCODE_UNKNOWN = 0;
    /**
     * The letters take the unbroken range 4 to 29 in alphabet order, so a letter's code is
     * SCANCODE_A plus its offset in the alphabet. For example, M is offset 12, giving 4 + 12 = 16,
     * which matches SCANCODE_M.
     */
    public static final int SCANCODE_A = 4;
    public static final int SCANCODE_B = 5;
    public static final int SCANCODE_C = 6;
    public static final int SCANCODE_D = 7;
    public static final int SCANCODE_E = 8;
    public static final int SCANCODE_F = 9;
    public static final int SCANCODE_G = 10;
    public static final int SCANCODE_H = 11;
    public static final int SCANCODE_I = 12;
    public static final int SCANCODE_J = 13;
    public static final int SCANCODE_K = 14;
    public static final int SCANCODE_L = 15;
    public static final int SCANCODE_M = 16;
    public static final int SCANCODE_N = 17;
    public static final int SCANCODE_O = 18;
    public static final int SCANCODE_P = 19;
    public static final int SCANCODE_Q = 20;
    public static final int SCANCODE_R = 21;
    public static final int SCANCODE_S = 22;
    public static final int SCANCODE_T = 23;
    public static final int SCANCODE_U = 24;
    public static final int SCANCODE_V = 25;
    public static final int SCANCODE_W = 26;
    public static final int SCANCODE_X = 27;
    public static final int SCANCODE_Y = 28;
    public static final int SCANCODE_Z = 29;
    /**
     * The digit row runs 30 to 39 with 1 first and 0 last, so for digits 1 to 9 the code is 29 +
     * n. For example, 5 gives 34. 0 breaks the pattern at 39, not 29.
     */
    public static final int SCANCODE_1 = 30;
    public static final int SCANCODE_2 = 31;
    public static final int SCANCODE_3 = 32;
    public static final int SCANCODE_4 = 33;
    public static final int SCANCODE_5 = 34;
    public static final int SCANCODE_6 = 35;
    public static final int SCANCODE_7 = 36;
    public static final int SCANCODE_8 = 37;
    public static final int SCANCODE_9 = 38;
    public static final int SCANCODE_0 = 39;
    /**
     * SCANCODE_RETURN (40) has no case in getKeyboardLabel and yields null. Only SCANCODE_KP_ENTER
     * (88) is labelled "Enter".
     */
    public static final int SCANCODE_RETURN = 40;
    public static final int SCANCODE_ESCAPE = 41;
    public static final int SCANCODE_BACKSPACE = 42;
    public static final int SCANCODE_TAB = 43;
    public static final int SCANCODE_SPACE = 44;
    public static final int SCANCODE_MINUS = 45;
    public static final int SCANCODE_EQUALS = 46;
    public static final int SCANCODE_LEFTBRACKET = 47;
    public static final int SCANCODE_RIGHTBRACKET = 48;
    public static final int SCANCODE_BACKSLASH = 49;
    public static final int SCANCODE_NONUSHASH = 50;
    public static final int SCANCODE_SEMICOLON = 51;
    public static final int SCANCODE_APOSTROPHE = 52;
    public static final int SCANCODE_GRAVE = 53;
    public static final int SCANCODE_COMMA = 54;
    public static final int SCANCODE_PERIOD = 55;
    public static final int SCANCODE_SLASH = 56;
    /**
     * SCANCODE_CAPSLOCK (57) has no case, so it yields null even though letter labels depend on an
     * upper-case flag.
     */
    public static final int SCANCODE_CAPSLOCK = 57;
    public static final int SCANCODE_F1 = 58;
    public static final int SCANCODE_F2 = 59;
    public static final int SCANCODE_F3 = 60;
    public static final int SCANCODE_F4 = 61;
    public static final int SCANCODE_F5 = 62;
    public static final int SCANCODE_F6 = 63;
    public static final int SCANCODE_F7 = 64;
    public static final int SCANCODE_F8 = 65;
    public static final int SCANCODE_F9 = 66;
    public static final int SCANCODE_F10 = 67;
    public static final int SCANCODE_F11 = 68;
    public static final int SCANCODE_F12 = 69;
    /**
     * SCANCODE_PRINTSCREEN (70) has no case in the switch and yields null. The switch labels the
     * negative Prt_Sc code instead.
     */
    public static final int SCANCODE_PRINTSCREEN = 70;
    public static final int SCANCODE_SCROLLLOCK = 71;
    public static final int SCANCODE_PAUSE = 72;
    public static final int SCANCODE_INSERT = 73;
    public static final int SCANCODE_HOME = 74;
    public static final int SCANCODE_PAGEUP = 75;
    public static final int SCANCODE_DELETE = 76;
    public static final int SCANCODE_END = 77;
    public static final int SCANCODE_PAGEDOWN = 78;
    public static final int SCANCODE_RIGHT = 79;
    public static final int SCANCODE_LEFT = 80;
    public static final int SCANCODE_DOWN = 81;
    public static final int SCANCODE_UP = 82;
    public static final int SCANCODE_NUMLOCKCLEAR = 83;
    public static final int SCANCODE_KP_DIVIDE = 84;
    public static final int SCANCODE_KP_MULTIPLY = 85;
    public static final int SCANCODE_KP_MINUS = 86;
    public static final int SCANCODE_KP_PLUS = 87;
    public static final int SCANCODE_KP_ENTER = 88;
    public static final int SCANCODE_KP_1 = 89;
    public static final int SCANCODE_KP_2 = 90;
    public static final int SCANCODE_KP_3 = 91;
    public static final int SCANCODE_KP_4 = 92;
    public static final int SCANCODE_KP_5 = 93;
    public static final int SCANCODE_KP_6 = 94;
    public static final int SCANCODE_KP_7 = 95;
    public static final int SCANCODE_KP_8 = 96;
    public static final int SCANCODE_KP_9 = 97;
    public static final int SCANCODE_KP_0 = 98;
    public static final int SCANCODE_KP_PERIOD = 99;
    public static final int SCANCODE_NONUSBACKSLASH = 100;
    public static final int SCANCODE_APPLICATION = 101;
    public static final int SCANCODE_POWER = 102;
    public static final int SCANCODE_KP_EQUALS = 103;
    public static final int SCANCODE_F13 = 104;
    public static final int SCANCODE_F14 = 105;
    public static final int SCANCODE_F15 = 106;
    public static final int SCANCODE_F16 = 107;
    public static final int SCANCODE_F17 = 108;
    public static final int SCANCODE_F18 = 109;
    public static final int SCANCODE_F19 = 110;
    public static final int SCANCODE_F20 = 111;
    public static final int SCANCODE_F21 = 112;
    public static final int SCANCODE_F22 = 113;
    public static final int SCANCODE_F23 = 114;
    public static final int SCANCODE_F24 = 115;
    public static final int SCANCODE_EXECUTE = 116;
    public static final int SCANCODE_HELP = 117;
    public static final int SCANCODE_MENU = 118;
    public static final int SCANCODE_SELECT = 119;
    public static final int SCANCODE_STOP = 120;
    public static final int SCANCODE_AGAIN = 121;
    public static final int SCANCODE_UNDO = 122;
    public static final int SCANCODE_CUT = 123;
    public static final int SCANCODE_COPY = 124;
    public static final int SCANCODE_PASTE = 125;
    public static final int SCANCODE_FIND = 126;
    public static final int SCANCODE_MUTE = 127;
    public static final int SCANCODE_VOLUMEUP = 128;
    public static final int SCANCODE_VOLUMEDOWN = 129;
    /**
     * Values 130 to 132 are skipped between VOLUMEDOWN and KP_COMMA. The scancode numbers are
     * therefore not contiguous, and code that iterates over them must not assume every value in
     * between has a name.
     */
    public static final int SCANCODE_KP_COMMA = 133;
    public static final int SCANCODE_KP_EQUALSAS400 = 134;
    public static final int SCANCODE_INTERNATIONAL1 = 135;
    public static final int SCANCODE_INTERNATIONAL2 = 136;
    public static final int SCANCODE_INTERNATIONAL3 = 137;
    public static final int SCANCODE_INTERNATIONAL4 = 138;
    public static final int SCANCODE_INTERNATIONAL5 = 139;
    public static final int SCANCODE_INTERNATIONAL6 = 140;
    public static final int SCANCODE_INTERNATIONAL7 = 141;
    public static final int SCANCODE_INTERNATIONAL8 = 142;
    public static final int SCANCODE_INTERNATIONAL9 = 143;
    public static final int SCANCODE_LANG1 = 144;
    public static final int SCANCODE_LANG2 = 145;
    public static final int SCANCODE_LANG3 = 146;
    public static final int SCANCODE_LANG4 = 147;
    public static final int SCANCODE_LANG5 = 148;
    public static final int SCANCODE_LANG6 = 149;
    public static final int SCANCODE_LANG7 = 150;
    public static final int SCANCODE_LANG8 = 151;
    public static final int SCANCODE_LANG9 = 152;
    public static final int SCANCODE_ALTERASE = 153;
    public static final int SCANCODE_SYSREQ = 154;
    public static final int SCANCODE_CANCEL = 155;
    public static final int SCANCODE_CLEAR = 156;
    public static final int SCANCODE_PRIOR = 157;
    public static final int SCANCODE_RETURN2 = 158;
    public static final int SCANCODE_SEPARATOR = 159;
    public static final int SCANCODE_OUT = 160;
    public static final int SCANCODE_OPER = 161;
    public static final int SCANCODE_CLEARAGAIN = 162;
    public static final int SCANCODE_CRSEL = 163;
    public static final int SCANCODE_EXSEL = 164;
    /**
     * Another gap follows: nothing is defined from 165 to 175, and the keypad block resumes at
     * 176.
     */
    public static final int SCANCODE_KP_00 = 176;
    public static final int SCANCODE_KP_000 = 177;
    public static final int SCANCODE_THOUSANDSSEPARATOR = 178;
    public static final int SCANCODE_DECIMALSEPARATOR = 179;
    public static final int SCANCODE_CURRENCYUNIT = 180;
    public static final int SCANCODE_CURRENCYSUBUNIT = 181;
    public static final int SCANCODE_KP_LEFTPAREN = 182;
    public static final int SCANCODE_KP_RIGHTPAREN = 183;
    public static final int SCANCODE_KP_LEFTBRACE = 184;
    public static final int SCANCODE_KP_RIGHTBRACE = 185;
    public static final int SCANCODE_KP_TAB = 186;
    public static final int SCANCODE_KP_BACKSPACE = 187;
    public static final int SCANCODE_KP_A = 188;
    public static final int SCANCODE_KP_B = 189;
    public static final int SCANCODE_KP_C = 190;
    public static final int SCANCODE_KP_D = 191;

    public static final int SCANCODE_KP_E = 192;
    public static final int SCANCODE_KP_F = 193;
    public static final int SCANCODE_KP_XOR = 194;
    public static final int SCANCODE_KP_POWER = 195;
    public static final int SCANCODE_KP_PERCENT = 196;
    public static final int SCANCODE_KP_LESS = 197;
    public static final int SCANCODE_KP_GREATER = 198;
    public static final int SCANCODE_KP_AMPERSAND = 199;
    public static final int SCANCODE_KP_DBLAMPERSAND = 200;
    public static final int SCANCODE_KP_VERTICALBAR = 201;
    public static final int SCANCODE_KP_DBLVERTICALBAR = 202;
    public static final int SCANCODE_KP_COLON = 203;
    public static final int SCANCODE_KP_HASH = 204;
    public static final int SCANCODE_KP_SPACE = 205;
    public static final int SCANCODE_KP_AT = 206;
    public static final int SCANCODE_KP_EXCLAM = 207;
    public static final int SCANCODE_KP_MEMSTORE = 208;
    public static final int SCANCODE_KP_MEMRECALL = 209;
    public static final int SCANCODE_KP_MEMCLEAR = 210;
    public static final int SCANCODE_KP_MEMADD = 211;
    public static final int SCANCODE_KP_MEMSUBTRACT = 212;
    public static final int SCANCODE_KP_MEMMULTIPLY = 213;
    public static final int SCANCODE_KP_MEMDIVIDE = 214;
    public static final int SCANCODE_KP_PLUSMINUS = 215;
    public static final int SCANCODE_KP_CLEAR = 216;
    public static final int SCANCODE_KP_CLEARENTRY = 217;
    public static final int SCANCODE_KP_BINARY = 218;
    public static final int SCANCODE_KP_OCTAL = 219;
    public static final int SCANCODE_KP_DECIMAL = 220;
    public static final int SCANCODE_KP_HEXADECIMAL = 221;
    /**
     * The modifier block 224 to 231 is contiguous. Only LCTRL, LSHIFT, RSHIFT and LALT have labels
     * in the switch. RCTRL, RALT, LGUI and RGUI fall to the default and return null.
     */
    public static final int SCANCODE_LCTRL = 224;
    public static final int SCANCODE_LSHIFT = 225;
    public static final int SCANCODE_LALT = 226;
    public static final int SCANCODE_LGUI = 227;
    public static final int SCANCODE_RCTRL = 228;
    public static final int SCANCODE_RSHIFT = 229;
    public static final int SCANCODE_RALT = 230;
    public static final int SCANCODE_RGUI = 231;
    /**
     * SCANCODE_MODE jumps to 257 after the unused range 232 to 256.
     */
    public static final int SCANCODE_MODE = 257;
    public static final int SCANCODE_AUDIONEXT = 258;
    public static final int SCANCODE_AUDIOPREV = 259;
    public static final int SCANCODE_AUDIOSTOP = 260;
    public static final int SCANCODE_AUDIOPLAY = 261;
    public static final int SCANCODE_AUDIOMUTE = 262;
    public static final int SCANCODE_MEDIASELECT = 263;
    public static final int SCANCODE_WWW = 264;
    public static final int SCANCODE_MAIL = 265;
    public static final int SCANCODE_CALCULATOR = 266;
    public static final int SCANCODE_COMPUTER = 267;
    public static final int SCANCODE_AC_SEARCH = 268;
    public static final int SCANCODE_AC_HOME = 269;
    public static final int SCANCODE_AC_BACK = 270;
    public static final int SCANCODE_AC_FORWARD = 271;
    public static final int SCANCODE_AC_STOP = 272;
    public static final int SCANCODE_AC_REFRESH = 273;
    public static final int SCANCODE_AC_BOOKMARKS = 274;
    public static final int SCANCODE_BRIGHTNESSDOWN = 275;
    public static final int SCANCODE_BRIGHTNESSUP = 276;
    public static final int SCANCODE_DISPLAYSWITCH = 277;
    public static final int SCANCODE_KBDILLUMTOGGLE = 278;
    public static final int SCANCODE_KBDILLUMDOWN = 279;
    public static final int SCANCODE_KBDILLUMUP = 280;
    public static final int SCANCODE_EJECT = 281;
    public static final int SCANCODE_SLEEP = 282;
    public static final int SCANCODE_APP1 = 283;
    public static final int SCANCODE_APP2 = 284;
    public static final int SCANCODE_AUDIOREWIND = 285;
    /**
     * SCANCODE_AUDIOFASTFORWARD (286) is the largest scancode defined here.
     */
    public static final int SCANCODE_AUDIOFASTFORWARD = 286;
    /**
     * 512 is above every scancode in this class (the largest is 286). Every one of them is
     * therefore a valid index into an array of NUM_SCANCODES entries, which run from 0 to 511.
     */
    public static final int NUM_SCANCODES = 512;


    // Returns the label drawn on a virtual key, or null when the key has no label.
    public static String getKeyboardLabel(int  virtualKey)
    {
        // key_name is set on every branch, including the default, so the compiler accepts the
        // return without an initial value. Every case ends with break. Removing one would let
        // control fall into the next case and overwrite the label.
        String key_name;
        // Matching is by exact int value only, with no ranges. Each case value must be unique, so
        // a code cannot be given two labels here.
        switch(virtualKey){

            case Prt_Sc:
                key_name = "Ctrl+Shift";
                break;
            // Combination codes return their text directly. They do not consult
            // KhKeyboardView.isUpper, so the label never changes with letter case.
            case ctrl_c:
                key_name = "Ctrl+C";
                break;
            case ctrl_v:
                key_name = "Ctrl+V";
                break;
            case ctrl_z:
                key_name = "Ctrl+Z";
                break;
            // -121, -120, -131 and -132 are matched as bare literals with no named constant in
            // this class. They return "?", a double quote, "<" and ">".
            case -121:
                key_name = "?";
                break;
            case -120:
                // The escape yields a one-character string holding a double quote.
                key_name = "\"";
                break;
            case -131:
                key_name = "<";
                break;
            case -132:
                key_name = ">";
                break;
            // Shifted symbols each have their own negative code and fixed text. For example,
            // shift_1 gives "!" while SCANCODE_1 gives "1", whatever the state of
            // KhKeyboardView.isUpper.
            case shift_1:
                key_name = "!";
                break;
            case shift_at:
                key_name = "@";
                break;
            case shift_3:
                key_name = "#";
                break;
            case shift_4:
                key_name = "$";
                break;
            case shift_5:
                key_name = "%";
                break;
            case shift_6:
                key_name = "^";
                break;
            case shift_7:
                key_name = "&";
                break;
            case shift_8:
                key_name = "*";
                break;
            case shift_9:
                key_name = "(";
                break;
            case shift_0:
                key_name = ")";
                break;
            case shift_86:
                key_name = "_";
                break;
            case shift_semicolon:
                key_name = ":";
                break;
            case shift_47:
                key_name = "{";
                break;
            case shift_48:
                key_name = "}";
                break;

            // Backspace returns an empty string, not null. A caller that tests for null will treat
            // it as a labelled key even though the string has no characters.
            case SCANCODE_BACKSPACE:
                key_name = "";
                break;
            case SCANCODE_MINUS:
                key_name = "-";
                break;
            case SCANCODE_EQUALS:
                key_name = "=";
                break;
            case SCANCODE_TAB:
                key_name = "Tab";
                break;
            case SCANCODE_LEFTBRACKET:
                key_name = "[";
                break;
            case SCANCODE_RIGHTBRACKET:
                key_name = "]";
                break;
            case SCANCODE_BACKSLASH:
                // The Java escape makes this a single backslash character.
                key_name = "\\";
                break;
            case SCANCODE_APOSTROPHE:
                key_name = "'";
                break;
            case SCANCODE_SEMICOLON:
                key_name = ";";
                break;
            case SCANCODE_GRAVE:
                key_name = "`";
                break;
            case SCANCODE_COMMA:
                key_name = ",";
                break;
            // Labels are not unique, so a label cannot be mapped back to one code. "," comes from
            // 54 or 133, "-" from 45 or 86, "*" from 85 or shift_8, and "Shift" from 225 or 229.
            case SCANCODE_KP_COMMA:
                key_name = ",";
                break;
            case SCANCODE_PERIOD:
                key_name = ".";
                break;
            case SCANCODE_SLASH:
                key_name = "/";
                break;
            // The left and right shift codes share one label. Callers that need to tell them apart
            // must use the code, not the string.
            case SCANCODE_LSHIFT:
                key_name = "Shift";
                break;
            case SCANCODE_RSHIFT:
                key_name = "Shift";
                break;
            case SCANCODE_LCTRL:
                key_name = "Ctrl";
                break;
            case SCANCODE_LALT:
                key_name = "Alt";
                break;
            case SCANCODE_SPACE:
                key_name = "Space";
                break;

            // Esc uses a short form, as Ins, Del, PgUp and PgDn do below.
            case SCANCODE_ESCAPE:
                key_name = "Esc";
                break;

            // Only F1 to F12 have cases. F13 to F24 (104 to 115) fall to the default and return
            // null.
            case SCANCODE_F1:
                key_name = "F1";
                break;
            case SCANCODE_F2:
                key_name = "F2";
                break;
            case SCANCODE_F3:
                key_name = "F3";
                break;
            case SCANCODE_F4:
                key_name = "F4";
                break;
            case SCANCODE_F5:
                key_name = "F5";
                break;
            case SCANCODE_F6:
                key_name = "F6";
                break;
            case SCANCODE_F7:
                key_name = "F7";
                break;
            case SCANCODE_F8:
                key_name = "F8";
                break;
            case SCANCODE_F9:
                key_name = "F9";
                break;
            case SCANCODE_F10:
                key_name = "F10";
                break;
            case SCANCODE_F11:
                key_name = "F11";
                break;
            case SCANCODE_F12:
                key_name = "F12";
                break;
            // SCANCODE_PAUSE has a label, but its neighbour SCANCODE_SCROLLLOCK (71) does not and
            // yields null.
            case SCANCODE_PAUSE:
                key_name = "Pause";
                break;
            case SCANCODE_INSERT:
                key_name = "Ins";
                break;
            case SCANCODE_HOME:
                key_name = "Home";
                break;
            case SCANCODE_PAGEUP:
                key_name = "PgUp";
                break;
            case SCANCODE_DELETE:
                key_name = "Del";
                break;
            case SCANCODE_END:
                key_name = "End";
                break;
            case SCANCODE_PAGEDOWN:
                key_name = "PgDn";
                break;

            // All four arrow keys return an empty, non-null string, the same as backspace.
            case SCANCODE_RIGHT:
                key_name = "";
                break;
            case SCANCODE_LEFT:
                key_name = "";
                break;
            case SCANCODE_DOWN:
                key_name = "";
                break;
            case SCANCODE_UP:
                key_name = "";
                break;
            // Only four keypad codes are labelled here: multiply, minus, plus and enter.
            // KP_DIVIDE, the keypad digits 89 to 98 and KP_PERIOD fall to the default and return
            // null.
            case SCANCODE_KP_MULTIPLY:
                key_name = "*";
                break;
            case SCANCODE_KP_MINUS:
                key_name = "-";
                break;
            case SCANCODE_KP_PLUS:
                key_name = "+";
                break;
            case SCANCODE_KP_ENTER:
                key_name = "Enter";
                break;
            // Each letter reads KhKeyboardView.isUpper again on every call, and nothing is cached.
            // For example, getKeyboardLabel(4) returns "A" while the flag is true and "a" once it
            // is false. A caller must call again after the flag changes to get the new case.
            case SCANCODE_A:
                if (KhKeyboardView.isUpper) {
                    key_name = "A";
                } else {
                    key_name = "a";
                }
                break;
            case SCANCODE_B:
                if (KhKeyboardView.isUpper) {
                    key_name = "B";
                } else {
                    key_name = "b";
                }
                break;
            case SCANCODE_C:
                if (KhKeyboardView.isUpper) {
                    key_name = "C";
                } else {
                    key_name = "c";
                }
                break;
            case SCANCODE_D:
                if (KhKeyboardView.isUpper) {
                    key_name = "D";
                } else {
                    key_name = "d";
                }
                break;
            case SCANCODE_E:
                if (KhKeyboardView.isUpper) {
                    key_name = "E";
                } else {
                    key_name = "e";
                }
                break;
            case SCANCODE_F:
                if (KhKeyboardView.isUpper) {
                    key_name = "F";
                } else {
                    key_name = "f";
                }
                break;
            case SCANCODE_G:
                if (KhKeyboardView.isUpper) {
                    key_name = "G";
                } else {
                    key_name = "g";
                }
                break;
            case SCANCODE_H:
                if (KhKeyboardView.isUpper) {
                    key_name = "H";
                } else {
                    key_name = "h";
                }
                break;
            case SCANCODE_I:
                if (KhKeyboardView.isUpper) {
                    key_name = "I";
                } else {
                    key_name = "i";
                }
                break;
            case SCANCODE_J:
                if (KhKeyboardView.isUpper) {
                    key_name = "J";
                } else {
                    key_name = "j";
                }
                break;
            case SCANCODE_K:
                if (KhKeyboardView.isUpper) {
                    key_name = "K";
                } else {
                    key_name = "k";
                }
                break;
            case SCANCODE_L:
                if (KhKeyboardView.isUpper) {
                    key_name = "L";
                } else {
                    key_name = "l";
                }
                break;
            case SCANCODE_M:
                if (KhKeyboardView.isUpper) {
                    key_name = "M";
                } else {
                    key_name = "m";
                }
                break;
            case SCANCODE_N:
                if (KhKeyboardView.isUpper) {
                    key_name = "N";
                } else {
                    key_name = "n";
                }
                break;
            case SCANCODE_O:
                if (KhKeyboardView.isUpper) {
                    key_name = "O";
                } else {
                    key_name = "o";
                }
                break;
            case SCANCODE_P:
                if (KhKeyboardView.isUpper) {
                    key_name = "P";
                } else {
                    key_name = "p";
                }
                break;
            case SCANCODE_Q:
                if (KhKeyboardView.isUpper) {
                    key_name = "Q";
                } else {
                    key_name = "q";
                }
                break;
            case SCANCODE_R:
                if (KhKeyboardView.isUpper) {
                    key_name = "R";
                } else {
                    key_name = "r";
                }
                break;
            case SCANCODE_S:
                if (KhKeyboardView.isUpper) {
                    key_name = "S";
                } else {
                    key_name = "s";
                }
                break;
            case SCANCODE_T:
                if (KhKeyboardView.isUpper) {
                    key_name = "T";
                } else {
                    key_name = "t";
                }
                break;
            case SCANCODE_U:
                if (KhKeyboardView.isUpper) {
                    key_name = "U";
                } else {
                    key_name = "u";
                }
                break;
            case SCANCODE_V:
                if (KhKeyboardView.isUpper) {
                    key_name = "V";
                } else {
                    key_name = "v";
                }
                break;
            case SCANCODE_W:
                if (KhKeyboardView.isUpper) {
                    key_name = "W";
                } else {
                    key_name = "w";
                }
                break;
            case SCANCODE_X:
                if (KhKeyboardView.isUpper) {
                    key_name = "X";
                } else {
                    key_name = "x";
                }
                break;
            case SCANCODE_Y:
                if (KhKeyboardView.isUpper) {
                    key_name = "Y";
                } else {
                    key_name = "y";
                }
                break;
            case SCANCODE_Z:
                if (KhKeyboardView.isUpper) {
                    key_name = "Z";
                } else {
                    key_name = "z";
                }
                break;
            // Digit labels are fixed and ignore KhKeyboardView.isUpper. The symbols above the
            // digits are reached through the separate negative shift codes.
            case SCANCODE_1:
                key_name = "1";
                break;
            case SCANCODE_2:
                key_name = "2";
                break;
            case SCANCODE_3:
                key_name = "3";
                break;
            case SCANCODE_4:
                key_name = "4";
                break;
            case SCANCODE_5:
                key_name = "5";
                break;
            case SCANCODE_6:
                key_name = "6";
                break;
            case SCANCODE_7:
                key_name = "7";
                break;
            case SCANCODE_8:
                key_name = "8";
                break;
            case SCANCODE_9:
                key_name = "9";
                break;
            case SCANCODE_0:
                key_name = "0";
                break;
            // Null covers every code without a case. That includes SCANCODE_UNKNOWN, RETURN,
            // CAPSLOCK, Upper, s, every scancode left unlisted, and any value defined nowhere in
            // this class, whether negative or at or above NUM_SCANCODES.
            default:
                key_name = null;
                break;
        }
        // The result can be null, an empty string or text. Callers must tell null apart from the
        // empty string, because the two come from different cases above.
        return key_name;
    }
}
