/*
 * Stores a form in an intent under one fixed extra key and points the intent at the form's
 * activity, then reads it back on the receiving side and hands it to a callback.
 */
package com.sollazo.imanage.common.intent.base;

import android.content.Context;
import android.content.Intent;

public class IntentFormManager {

    private static final String KEY_FOR_INTENT_FORM = "key_for_intent_form";

    public static Intent setIntentForm(BaseIntentForm baseIntentForm, Context packageContext, Intent intent) {
        // With a null form or intent nothing is changed and the intent is returned as given,
        // possibly null.
        if (baseIntentForm != null && intent != null) {
            intent.putExtra(KEY_FOR_INTENT_FORM, baseIntentForm);
            intent.setClass(packageContext, baseIntentForm.getActivity());
        }

        return intent;
    }

    public static void getIntentForm(Intent intent, IntentFormCheckCallBack callBack) {
        // If either argument is null, neither callback method runs.
        if (intent != null && callBack != null) {
            BaseIntentForm baseIntentForm = (BaseIntentForm) intent.getSerializableExtra(KEY_FOR_INTENT_FORM);

            if (baseIntentForm != null) {
                callBack.OnIntentFormNotNull(baseIntentForm);
            } else {
                callBack.OnIntentFormNull();
            }
        }
    }

}
