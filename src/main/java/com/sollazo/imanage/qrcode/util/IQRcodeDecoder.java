/*
 * Contract shared by the card decoders: each one turns raw scanned text into a map from the fixed
 * QRcodeKey set to the field strings it found.
 */
package com.sollazo.imanage.qrcode.util;

import java.util.Map;

public interface IQRcodeDecoder {

    /**
     * The shown decoders put only the keys whose pattern matched, so callers must expect missing
     * keys.
     */
    enum QRcodeKey {
        FULL_NAME,
        FIRST_NAME,
        LAST_NAME,
        ORGANIZATIONS,
        TITLE,
        EMAIL,

        ADDRESS_WORK,
        ADDRESS_HOME,

        TEL_CELL_VOICE,
        TEL_CELL_VOICE_1,
        TEL_CELL_VOICE_2,
        TEL_WORK_VOICE,
        TEL_HOME_VOICE,

        TEL_WORK_FAX,
        TEL_HOME_FAX,

        URL,;
    }

    /**
     * 解码 Map 中的 key 必须用 QRcodeKey（ 切记 ！！！）
     */
    Map<QRcodeKey, String> decodeStrToMap(String decode);

}
