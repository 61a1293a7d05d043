package com.calnelor.yokaplayer.view;

/**
 * ADJUST: touch moves and zooms the picture; COMMOMN: touch drives the remote mouse.
 */
public enum OperationMode {
    ADJUST,
    COMMOMN
}
