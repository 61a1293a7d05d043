package com.calnelor.yokaplayer.input;

/** Scancode values for keyboard events.
 */
public interface Keyboard
{
    /**
     * Codes 1-3 have no constant. The HID keyboard page reserves them for error states rather than
     * keys.
     */
    int SCANCODE_UNKNOWN = 0; 
    /**
     * Letters run without gaps from A=4 to Z=29, so a code is SCANCODE_A + (letter - 'A'). For
     * example, 'C' gives 4 + 2 = 6.
     */
    int SCANCODE_A = 4; 
    int SCANCODE_B = 5; 
    int SCANCODE_C = 6; 
    int SCANCODE_D = 7; 
    int SCANCODE_E = 8; 
    int SCANCODE_F = 9; 
    int SCANCODE_G = 10; 
    int SCANCODE_H = 11; 
    int SCANCODE_I = 12; 
    int SCANCODE_J = 13; 
    int SCANCODE_K = 14; 
    int SCANCODE_L = 15; 
    int SCANCODE_M = 16; 
    int SCANCODE_N = 17; 
    int SCANCODE_O = 18; 
    int SCANCODE_P = 19; 
    int SCANCODE_Q = 20; 
    int SCANCODE_R = 21; 
    int SCANCODE_S = 22; 
    int SCANCODE_T = 23; 
    int SCANCODE_U = 24; 
    int SCANCODE_V = 25; 
    int SCANCODE_W = 26; 
    int SCANCODE_X = 27; 
    int SCANCODE_Y = 28; 
    int SCANCODE_Z = 29; 
    /**
     * Digits 1-9 are 30-38 and 0 comes last at 39, not before 1. A digit d maps to 29 + d, except
     * 0. For example, 5 gives 34.
     */
    int SCANCODE_1 = 30;
    int SCANCODE_2 = 31;
    int SCANCODE_3 = 32;
    int SCANCODE_4 = 33;
    int SCANCODE_5 = 34;
    int SCANCODE_6 = 35;
    int SCANCODE_7 = 36;
    int SCANCODE_8 = 37;
    int SCANCODE_9 = 38;
    int SCANCODE_0 = 39;
    int SCANCODE_RETURN = 40;
    int SCANCODE_ESCAPE = 41;
    int SCANCODE_BACKSPACE = 42;
    int SCANCODE_TAB = 43;    
    int SCANCODE_SPACE = 44;
    int SCANCODE_MINUS = 45;
    int SCANCODE_EQUALS = 46;
    int SCANCODE_LEFTBRACKET = 47;
    int SCANCODE_RIGHTBRACKET = 48;
    int SCANCODE_BACKSLASH = 49;   
    int SCANCODE_NONUSHASH = 50; /**< ISO USB keyboards actually use this code
                                     instead of 49 for the same key. */
    int SCANCODE_SEMICOLON = 51;
    int SCANCODE_APOSTROPHE = 52;
    int SCANCODE_GRAVE = 53; /**< located in the top left corner (on both ANSI
                                 and ISO keyboards). Produces GRAVE ACCENT and
                                 TILDE in a US Windows layout and on US Mac
                                 layouts, on non-US Windows/Mac layouts, on ISO
                                 keyboards SECTION and DEGREE SIGN can be
                                 produced instead, on non-US Linux layouts, on
                                 ISO keyboards LESS-THAN SIGN and GREATER-THAN
                                 SIGN can be produced instead. */
    int SCANCODE_COMMA = 54;
    int SCANCODE_PERIOD = 55;
    int SCANCODE_SLASH = 56;
    int SCANCODE_CAPSLOCK = 57;    
    /**
     * F1-F12 are 58-69, so Fn is 57 + n here. F13-F24 form a separate run at 104-115, so F13 is
     * not F12 + 1.
     */
    int SCANCODE_F1 = 58;    
    int SCANCODE_F2 = 59;    
    int SCANCODE_F3 = 60;    
    int SCANCODE_F4 = 61;    
    int SCANCODE_F5 = 62;    
    int SCANCODE_F6 = 63;    
    int SCANCODE_F7 = 64;    
    int SCANCODE_F8 = 65;    
    int SCANCODE_F9 = 66;    
    int SCANCODE_F10 = 67;    
    int SCANCODE_F11 = 68;    
    int SCANCODE_F12 = 69;    
    int SCANCODE_PRINTSCREEN = 70;    
    int SCANCODE_SCROLLLOCK = 71;    
    int SCANCODE_PAUSE = 72;   
    int SCANCODE_INSERT = 73; /**< insert on PC, help on some Mac keyboards (but
                                   does send code 73, not 117) */    
    int SCANCODE_HOME = 74;    
    int SCANCODE_PAGEUP = 75;    
    int SCANCODE_DELETE = 76;    
    int SCANCODE_END = 77;    
    int SCANCODE_PAGEDOWN = 78;    
    /**
     * The arrows run right, left, down, up, not in screen order.
     */
    int SCANCODE_RIGHT = 79;    
    int SCANCODE_LEFT = 80;    
    int SCANCODE_DOWN = 81;    
    int SCANCODE_UP = 82;    
    int SCANCODE_NUMLOCKCLEAR = 83; /**< num lock on PC, clear on Mac keyboards
                                     */    
    int SCANCODE_KP_DIVIDE = 84;    
    int SCANCODE_KP_MULTIPLY = 85;    
    int SCANCODE_KP_MINUS = 86;    
    int SCANCODE_KP_PLUS = 87;    
    int SCANCODE_KP_ENTER = 88;    
    /**
     * The keypad digits follow the top-row pattern: 1-9 are 89-97 and 0 is 98.
     */
    int SCANCODE_KP_1 = 89;    
    int SCANCODE_KP_2 = 90;    
    int SCANCODE_KP_3 = 91;    
    int SCANCODE_KP_4 = 92;    
    int SCANCODE_KP_5 = 93;    
    int SCANCODE_KP_6 = 94;    
    int SCANCODE_KP_7 = 95;    
    int SCANCODE_KP_8 = 96;    
    int SCANCODE_KP_9 = 97;    
    int SCANCODE_KP_0 = 98;    
    int SCANCODE_KP_PERIOD = 99;    
    int SCANCODE_NONUSBACKSLASH = 100; /**< This is the additional key that ISO
                                        *   keyboards have over ANSI ones,
                                        *   located between left shift and Y.
                                        *   Produces GRAVE ACCENT and TILDE in a
                                        *   US or UK Mac layout, REVERSE SOLIDUS
                                        *   (backslash) and VERTICAL LINE in a
                                        *   US or UK Windows layout, and
                                        *   LESS-THAN SIGN and GREATER-THAN SIGN
                                        *   in a Swiss German, German, or French
                                        *   layout. */    
    int SCANCODE_APPLICATION = 101; /**< windows contextual menu, compose */    
    int SCANCODE_POWER = 102; /**< The USB document says this is a status flag,
                               *   not a physical key - but some Mac keyboards
                               *   do have a power key. */    
    int SCANCODE_KP_EQUALS = 103;    
    int SCANCODE_F13 = 104;    
    int SCANCODE_F14 = 105;    
    int SCANCODE_F15 = 106;    
    int SCANCODE_F16 = 107;    
    int SCANCODE_F17 = 108;    
    int SCANCODE_F18 = 109;    
    int SCANCODE_F19 = 110;    
    int SCANCODE_F20 = 111;    
    int SCANCODE_F21 = 112;    
    int SCANCODE_F22 = 113;    
    int SCANCODE_F23 = 114;    
    int SCANCODE_F24 = 115;    
    int SCANCODE_EXECUTE = 116;    
    int SCANCODE_HELP = 117;    /**< AL Integrated Help Center */
    int SCANCODE_MENU = 118;    /**< Menu (show menu) */
    int SCANCODE_SELECT = 119;    
    int SCANCODE_STOP = 120;    /**< AC Stop */
    int SCANCODE_AGAIN = 121;    /**< AC Redo/Repeat */
    int SCANCODE_UNDO = 122;    /**< AC Undo */
    int SCANCODE_CUT = 123;    /**< AC Cut */
    int SCANCODE_COPY = 124;    /**< AC Copy */
    int SCANCODE_PASTE = 125;    /**< AC Paste */
    int SCANCODE_FIND = 126;    /**< AC Find */
    int SCANCODE_MUTE = 127;    
    int SCANCODE_VOLUMEUP = 128;    
    int SCANCODE_VOLUMEDOWN = 129;    
    /**
     * Codes 130-132 are skipped and have no constant.
     */
    int SCANCODE_KP_COMMA = 133;    
    int SCANCODE_KP_EQUALSAS400 = 134;
    int SCANCODE_INTERNATIONAL1 = 135; /**< used on Asian keyboards, see
                                            footnotes in USB doc */
    int SCANCODE_INTERNATIONAL2 = 136;  
    int SCANCODE_INTERNATIONAL3 = 137; /**< Yen */
    int SCANCODE_INTERNATIONAL4 = 138;  
    int SCANCODE_INTERNATIONAL5 = 139;  
    int SCANCODE_INTERNATIONAL6 = 140;  
    int SCANCODE_INTERNATIONAL7 = 141;  
    int SCANCODE_INTERNATIONAL8 = 142;  
    int SCANCODE_INTERNATIONAL9 = 143;  
    int SCANCODE_LANG1 = 144; /**< Hangul/English toggle */
    int SCANCODE_LANG2 = 145; /**< Hanja conversion */
    int SCANCODE_LANG3 = 146; /**< Katakana */
    int SCANCODE_LANG4 = 147; /**< Hiragana */
    int SCANCODE_LANG5 = 148; /**< Zenkaku/Hankaku */
    int SCANCODE_LANG6 = 149; /**< reserved */
    int SCANCODE_LANG7 = 150; /**< reserved */
    int SCANCODE_LANG8 = 151; /**< reserved */
    int SCANCODE_LANG9 = 152; /**< reserved */    
    int SCANCODE_ALTERASE = 153; /**< Erase-Eaze */    
    int SCANCODE_SYSREQ = 154;    
    int SCANCODE_CANCEL = 155; /**< AC Cancel */    
    int SCANCODE_CLEAR = 156;    
    int SCANCODE_PRIOR = 157;    
    int SCANCODE_RETURN2 = 158;    
    int SCANCODE_SEPARATOR = 159;    
    int SCANCODE_OUT = 160;    
    int SCANCODE_OPER = 161;    
    int SCANCODE_CLEARAGAIN = 162;    
    int SCANCODE_CRSEL = 163;    
    int SCANCODE_EXSEL = 164;    
    /**
     * Codes 165-175 are skipped and have no constant.
     */
    int SCANCODE_KP_00 = 176;    
    int SCANCODE_KP_000 = 177;    
    int SCANCODE_THOUSANDSSEPARATOR = 178;   
    int SCANCODE_DECIMALSEPARATOR = 179;   
    int SCANCODE_CURRENCYUNIT = 180;   
    int SCANCODE_CURRENCYSUBUNIT = 181;    
    int SCANCODE_KP_LEFTPAREN = 182;    
    int SCANCODE_KP_RIGHTPAREN = 183;    
    int SCANCODE_KP_LEFTBRACE = 184;    
    int SCANCODE_KP_RIGHTBRACE = 185;    
    int SCANCODE_KP_TAB = 186;    
    int SCANCODE_KP_BACKSPACE = 187;    
    int SCANCODE_KP_A = 188;    
    int SCANCODE_KP_B = 189;    
    int SCANCODE_KP_C = 190;    
    int SCANCODE_KP_D = 191;    
    int SCANCODE_KP_E = 192;    
    int SCANCODE_KP_F = 193;    
    int SCANCODE_KP_XOR = 194;    
    int SCANCODE_KP_POWER = 195;    
    int SCANCODE_KP_PERCENT = 196;    
    int SCANCODE_KP_LESS = 197;    
    int SCANCODE_KP_GREATER = 198;    
    int SCANCODE_KP_AMPERSAND = 199;    
    int SCANCODE_KP_DBLAMPERSAND = 200;    
    int SCANCODE_KP_VERTICALBAR = 201;    
    int SCANCODE_KP_DBLVERTICALBAR = 202;    
    int SCANCODE_KP_COLON = 203;    
    int SCANCODE_KP_HASH = 204;    
    int SCANCODE_KP_SPACE = 205;    
    int SCANCODE_KP_AT = 206;    
    int SCANCODE_KP_EXCLAM = 207;    
    int SCANCODE_KP_MEMSTORE = 208;    
    int SCANCODE_KP_MEMRECALL = 209;    
    int SCANCODE_KP_MEMCLEAR = 210;    
    int SCANCODE_KP_MEMADD = 211;    
    int SCANCODE_KP_MEMSUBTRACT = 212;    
    int SCANCODE_KP_MEMMULTIPLY = 213;    
    int SCANCODE_KP_MEMDIVIDE = 214;    
    int SCANCODE_KP_PLUSMINUS = 215;    
    int SCANCODE_KP_CLEAR = 216;    
    int SCANCODE_KP_CLEARENTRY = 217;    
    int SCANCODE_KP_BINARY = 218;    
    int SCANCODE_KP_OCTAL = 219;    
    int SCANCODE_KP_DECIMAL = 220;    
    int SCANCODE_KP_HEXADECIMAL = 221;    
    /**
     * The four modifiers appear as the left keys followed by the right keys in the same order.
     * Each right modifier is its left one + 4, for example LCTRL 224 and RCTRL 228.
     */
    int SCANCODE_LCTRL = 224; 
    int SCANCODE_LSHIFT = 225; 
    int SCANCODE_LALT = 226; /**< alt, option */
    int SCANCODE_LGUI = 227; /**< windows, command (apple), meta */
    int SCANCODE_RCTRL = 228;  
    int SCANCODE_RSHIFT = 229;  
    int SCANCODE_RALT = 230; /**< alt gr, option */
    int SCANCODE_RGUI = 231; /**< windows, command (apple), meta */    
    /**
     * Codes 232-256 are unassigned. Values from 257 upward are not keyboard-page usages and
     * continue as a separate run through 286.
     */
    int SCANCODE_MODE = 257; /**<I/O mode switch, This is the same concept as
                              *  'Mode_switch'; they can share a code. 
                              */
    int SCANCODE_AUDIONEXT = 258;
    int SCANCODE_AUDIOPREV = 259;
    int SCANCODE_AUDIOSTOP = 260;   
    int SCANCODE_AUDIOPLAY = 261;   
    int SCANCODE_AUDIOMUTE = 262;    
    int SCANCODE_MEDIASELECT = 263;   
    int SCANCODE_WWW = 264; /**< AL Internet Browser */
    int SCANCODE_MAIL = 265;   
    int SCANCODE_CALCULATOR = 266; /**< AL Calculator */
    int SCANCODE_COMPUTER = 267;   
    int SCANCODE_AC_SEARCH = 268; /**< AC Search */
    int SCANCODE_AC_HOME = 269; /**< AC Home */
    int SCANCODE_AC_BACK = 270; /**< AC Back */
    int SCANCODE_AC_FORWARD = 271; /**< AC Forward */
    int SCANCODE_AC_STOP = 272; /**< AC Stop */
    int SCANCODE_AC_REFRESH = 273; /**< AC Refresh */
    int SCANCODE_AC_BOOKMARKS = 274; /**< AC Bookmarks */    
    int SCANCODE_BRIGHTNESSDOWN = 275;
    int SCANCODE_BRIGHTNESSUP = 276;
    int SCANCODE_DISPLAYSWITCH = 277; /**< Switch video mode or features */
    int SCANCODE_KBDILLUMTOGGLE = 278;
    int SCANCODE_KBDILLUMDOWN = 279;
    int SCANCODE_KBDILLUMUP = 280;
    int SCANCODE_EJECT = 281;
    int SCANCODE_SLEEP = 282;   
    int SCANCODE_APP1 = 283;
    int SCANCODE_APP2 = 284;   
    int SCANCODE_AUDIOREWIND = 285;
    int SCANCODE_AUDIOFASTFORWARD = 286;    
    /**
     * This is a count, not a key. An array of this length can be indexed by every constant above,
     * the highest of which is 286.
     */
    int NUM_SCANCODES = 512;/* not a key, just marks the number of scancodes
                               for array bookkeeping */       
}
