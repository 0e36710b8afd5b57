/*
 * Holds the relative path of the company search endpoint and one shared instance that getInstance
 * returns. It declares company operations with the same shape as the other sync calls in this
 * package: a ResultReceiver to report to, a status Bundle to echo back, and IOException or
 * Exception allowed to reach the caller.
 */
package com.sollazo.imanage.calls;

import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.IOException;

public class CompanyRemoteCalls extends RemoteCalls {
    public static final String COMPANY = "m/mCompany.do?method=searchCompanys";

    protected static final String TAG = CompanyRemoteCalls.class.getSimpleName();

    /**
     * Created when the class loads, so every caller of getInstance works with this same object.
     */
    public static final CompanyRemoteCalls INSTANCE = new CompanyRemoteCalls();

    public static CompanyRemoteCalls getInstance() {

        return INSTANCE;
    }


    public void getUpdateCompanys(ResultReceiver result, Bundle statusBundle) throws IOException, Exception {

    }

    public void getDelCompanys(ResultReceiver result, Bundle statusBundle) throws IOException, Exception {

    }

    public void addCompanys(ResultReceiver result, Bundle statusBundle) throws IOException, Exception {

    }

    public void updateCompany(ResultReceiver result, Bundle statusBundle) throws IOException, Exception {

    }

    public void delCompany(ResultReceiver result, Bundle statusBundle) throws IOException, Exception {

    }
}
