package com.calnelor.yokaplayer;

/**
 * Player states reported by the native player through notifyCapturePlayerStatusChanged.
 * Negative codes are errors; a code the player does not know maps to UNKNOWN.
 */
public enum PlayerStatus {
    START(1),
    STOP(2),
    HANDSHAKE_SUCCESS(3),
    PARAM_ERROR(-1),
    NETWORK_ERROR(-2),
    DECODER_ERROR(-3),
    UNKNOWN(0);

    public final int statusCode;

    PlayerStatus(int statusCode) {
        this.statusCode = statusCode;
    }

    public static PlayerStatus getStatusByCode(int code) {
        for (PlayerStatus status : values()) {
            if (status.statusCode == code) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
