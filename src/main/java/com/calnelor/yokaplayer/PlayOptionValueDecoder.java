/*
 * Decoder options DEFAULT, SOFT and MEDIA_CODEC, each holding its integer code 0, 1 or 2.
 */
package com.calnelor.yokaplayer;

/**
 * @PackAge: com.calnelor.yokaplayer
 * @ClassName: PlayOptionValueDecoder
 */
public enum PlayOptionValueDecoder {
    DEFAULT(0), SOFT(1), MEDIA_CODEC(2);
    private int value;

    PlayOptionValueDecoder(int value) {
        this.value = value;
    }
}
