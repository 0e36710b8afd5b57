/*
 * HttpComponents-based request factory that sends credentials as cookies held in the wrapped
 * DefaultHttpClient's cookie store, not as per-request headers. The constructor only stores the
 * cert and the client. Cookies are written only when updateCert is called, so requests sent before
 * the first updateCert carry none of them. Each cookie is scoped to the server IP taken from
 * MainApplication and to a fixed path.
 */
package com.sollazo.framework.connect;

import com.sollazo.imanage.MainApplication;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;

public class MyCommonsClientHttpRequestFactory extends HttpComponentsClientHttpRequestFactory
        implements ImanageRequestFactory {

    private ImanageCert _imanageCert;

    public MyCommonsClientHttpRequestFactory(ImanageCert imanageCert, DefaultHttpClient mHttpClient) {
        this._imanageCert = imanageCert;
        setHttpClient(mHttpClient);
    }

    @Override
    public void updateCert(ImanageCert imanageCert) {
        this._imanageCert = imanageCert;
        // The cast relies on the installed client still being the DefaultHttpClient given to the
        // constructor. The new cert's values are written into that client's cookie store.
        setCookies(((DefaultHttpClient)getHttpClient()).getCookieStore());
    }

    private void setCookies(CookieStore store) {

        BasicClientCookie clientIdCookie = new BasicClientCookie("client_id", _imanageCert.getClientId());
        // The domain is read from MainApplication on every call, so a changed server IP is picked
        // up at the next updateCert.
        clientIdCookie.setDomain(MainApplication.getInstance().getServerInfo().getIp());
        clientIdCookie.setPath("/8thManage005");

        BasicClientCookie clientSecretCookie = new BasicClientCookie("client_secret", _imanageCert.getSecret());
        clientSecretCookie.setDomain(MainApplication.getInstance().getServerInfo().getIp());
        clientSecretCookie.setPath("/8thManage005");

        BasicClientCookie platFormCookie = new BasicClientCookie("PlatFormName", "Android");
        platFormCookie.setDomain(MainApplication.getInstance().getServerInfo().getIp());
        platFormCookie.setPath("/8thManage005");

        store.addCookie(clientIdCookie);
        store.addCookie(clientSecretCookie);
        store.addCookie(platFormCookie);
    }

}
