/*
 * Base for serializable forms passed between activities. Each subclass maps the stored tag to a
 * target activity class, and getActivity resolves it on demand, so changing the tag later changes
 * the destination.
 */
package com.sollazo.imanage.common.intent.base;

import java.io.Serializable;

public abstract class BaseIntentForm implements Serializable {

    private String intentActivityTag = null;

    public BaseIntentForm(String intentActivityTag) {
        this.intentActivityTag = intentActivityTag;
    }

    public Class getActivity() {
        return SwitchIntentActivity(intentActivityTag);
    }

    protected abstract Class SwitchIntentActivity(String intentActivityTag);

    public String getIntentActivityTag() {
        return intentActivityTag;
    }

    public void setIntentActivityTag(String intentActivityTag) {
        this.intentActivityTag = intentActivityTag;
    }

}
