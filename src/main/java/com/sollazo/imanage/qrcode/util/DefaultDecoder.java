/*
 * Fallback decoder for text in no recognised card format; it ignores its input and returns no
 * fields.
 */
package com.sollazo.imanage.qrcode.util;

import java.util.HashMap;
import java.util.Map;

public class DefaultDecoder implements IQRcodeDecoder {
    private static final Map<QRcodeKey, String> EMPTY_MAP = new HashMap<QRcodeKey, String>();

    @Override
    public Map<QRcodeKey, String> decodeStrToMap(String decode) {
        // Every call returns the same shared map, even for null input.
        return EMPTY_MAP;
    }

}
