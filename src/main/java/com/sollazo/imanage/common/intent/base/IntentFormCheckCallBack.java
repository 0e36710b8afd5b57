/*
 * Receives the outcome of IntentFormManager.getIntentForm: the typed form when one is present, or
 * a notice that none was found.
 */
package com.sollazo.imanage.common.intent.base;

public interface IntentFormCheckCallBack<F extends BaseIntentForm> {

    void OnIntentFormNotNull(F intentForm);

    void OnIntentFormNull();
}
