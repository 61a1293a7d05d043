package com.calnelor.yokaplayer.input;

public class GameControllerUtils {
    /**
     * get game controller type by controller terse info.
     *
     * @param name           controller name
     * @param vendor         controller vendor
     * @param product        controller product
     * @param version        controller version
     * @param buttonCount    controller button count
     * @param axisCount      controller axis count
     * @param buttonHatCount controller hat
     */
    public static GameControllerType getGameControllerType(final String name, final int vendor, final int product, final int version, final int buttonCount, final int axisCount, final int buttonHatCount) {
        // Codes the native side returns outside -1..1 turn into X360 here, so callers never see an
        // unmapped value.
        return GameControllerType.valueOf(_getGameControllerType(name, vendor, product, version, buttonCount, axisCount, buttonHatCount));
    }

    /**
     * This is a native method. Its library must be loaded before the first call, or the JVM throws
     * UnsatisfiedLinkError.
     */
    private static native int _getGameControllerType(String name, int vendor, int product, int version, int buttonCount, int axisCount, int buttonHatCount);

}
