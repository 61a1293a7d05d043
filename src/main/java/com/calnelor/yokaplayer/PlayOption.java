package com.calnelor.yokaplayer;

/**
 * One start option handed to the native player, which reads it; Java builds none.
 */
public class PlayOption {
}
