/*
 * Spring ClientHttpRequestFactory whose credentials can be replaced at runtime through updateCert.
 */
package com.sollazo.framework.connect;

import org.springframework.http.client.ClientHttpRequestFactory;

public interface ImanageRequestFactory extends ClientHttpRequestFactory {

    public void updateCert(ImanageCert imanageCert);
}
