/*
 * Constants shared as interface fields, which are implicitly public static final. They are three
 * string error codes plus integer result, progress and sync codes.
 */
package com.sollazo.imanage.common;

public interface ResultCode {
    String ERROR_CODE_1 = "APP001";
    String ERROR_CODE_2 = "APP002";
    String ERROR_CODE_3 = "APP003";
    int EXCEPTION = 400;
    int EXCEPTION_WITH_ERRORS = 500;
    int RESULT_MSG = 203;
    int RESULT_NOT_FOUND = 404;
    int RESULT_OK = 200;
    int SYNC_RESULT = 10001;
    int SYNC_START = 10000;
    int UPDATE_PROGRESS = 201;
}
