/*
 * Chooses a decoder for a scanned string by its format: vCard first, then MECARD, then a fallback
 * that yields no fields. Callers pass the same string on to decodeStrToMap.
 */
package com.sollazo.imanage.qrcode.util;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QRCodeDecodeFactory {

    private static final String TAG = "QRCodeDecodeFactory";

    /**
     * In multiline mode, BEGIN:VCARD must start some line and END:VCARD must end a later line.
     */
    private static Pattern patternVCard = Pattern.compile("(?ms)^BEGIN:VCARD[\\s\\S]*END:VCARD$");
    private static Pattern patternMECard = Pattern.compile("^[\\s\\S]*MECARD:[\\s\\S]*$");

    public static IQRcodeDecoder getQRCodeDecoder(String str) {

        IQRcodeDecoder qrCodeDecoder = null;

        Matcher matcherVCard = patternVCard.matcher(str);
        Matcher matcherMECard = patternMECard.matcher(str);

        // The vCard test runs first, so text that holds both markers is decoded as vCard.
        if (matcherVCard.find()) {
            Log.d(TAG, "========= use VcardDecoder =========");
            qrCodeDecoder = new VcardDecoder();
        } else if (matcherMECard.find()) {
            Log.d(TAG, "========= use MEcardDecoder =========");
            qrCodeDecoder = new MEcardDecoder();
        } else {
            Log.d(TAG, "========= use DefaultDecoder =========");
            qrCodeDecoder = new DefaultDecoder();
        }

        return qrCodeDecoder;
    }

    /**
     * Null and the fallback decoder both give false.
     */
    public static boolean isCardDecoder(IQRcodeDecoder decoder){
        if(decoder == null){
            return false;
        }
        return (decoder instanceof VcardDecoder)
                || (decoder instanceof MEcardDecoder);
    }


}
