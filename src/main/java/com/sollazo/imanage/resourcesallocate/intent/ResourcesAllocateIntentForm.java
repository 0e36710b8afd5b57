/*
 * Intent form that carries an allocation id and always resolves to ResourcesAllocateInfoActivity,
 * whatever form name is passed.
 */
package com.sollazo.imanage.resourcesallocate.intent;

import com.sollazo.imanage.common.intent.base.BaseIntentForm;
import com.sollazo.imanage.resourcesallocate.ResourcesAllocateInfoActivity;

public class ResourcesAllocateIntentForm extends BaseIntentForm
{
    /**
     * Public, so callers assign it directly after construction.
     */
    public String allocationId;

    public ResourcesAllocateIntentForm(String identifyPath)
    {
        super(identifyPath);
    }

    @Override
    protected Class SwitchIntentActivity(String IntentForm)
    {
        return ResourcesAllocateInfoActivity.class ;
    }
}
