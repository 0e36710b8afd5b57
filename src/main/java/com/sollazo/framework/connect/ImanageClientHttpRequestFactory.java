/*
 * Spring request factory that gives every outgoing HttpURLConnection one-minute connect and read
 * timeouts and a Cookie header built from the current ImanageCert. The cookie is rebuilt for each
 * connection in prepareConnection, so a cert swapped in through updateCert applies from the next
 * request onward.
 */
package com.sollazo.framework.connect;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.springframework.http.client.SimpleClientHttpRequestFactory;

public class ImanageClientHttpRequestFactory extends SimpleClientHttpRequestFactory implements
        ImanageRequestFactory {
    private final static int TIMEOUT_MINUTE = 1;

    private ImanageCert imanageCert;

    public ImanageClientHttpRequestFactory(ImanageCert imanageCert) {
        this.imanageCert = imanageCert;
    }

    @Override
    protected void prepareConnection(HttpURLConnection connection, String httpMethod)
            throws IOException {

        // 1 minute × 60 × 1000 gives 60000 ms, used for both the connect and the read timeout.
        connection.setConnectTimeout(TIMEOUT_MINUTE * 60 * 1000);
        connection.setReadTimeout(TIMEOUT_MINUTE * 60 * 1000);

        StringBuffer cookies = new StringBuffer();
        // The session cookie is left out when the id is null or empty, giving
        // "client_id=a;client_secret=b" instead of "JSESSIONID=s;client_id=a;client_secret=b".
        if (imanageCert.getJessionId() != null && !"".equals(imanageCert.getJessionId())) {
            cookies.append("JSESSIONID").append("=").append(imanageCert.getJessionId())
                    .append(";");
        }
        cookies.append("client_id").append("=").append(imanageCert.getClientId())
                .append(";");
        cookies.append("client_secret").append("=").append(imanageCert.getSecret());

        connection.addRequestProperty("Cookie", cookies.toString());

        super.prepareConnection(connection, httpMethod);

    }

    @Override
    public void updateCert(ImanageCert imanageCert) {
        this.imanageCert = imanageCert;
    }

}
