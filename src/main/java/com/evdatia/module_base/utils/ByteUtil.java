package com.evdatia.module_base.utils;

/**
 * 字节转换。
 */
public class ByteUtil {

    /**
     * Big-endian: index 0 holds the highest byte, index 3 the lowest.
     */
    public static byte[] int2Bytes(int value) {
        return new byte[]{
                (byte) (value >>> 24),
                (byte) (value >>> 16),
                (byte) (value >>> 8),
                (byte) value
        };
    }
}
