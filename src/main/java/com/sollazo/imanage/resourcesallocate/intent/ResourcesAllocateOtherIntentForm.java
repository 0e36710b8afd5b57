/*
 * Intent form that carries an allocation id, resource name and from date, and always resolves to
 * ResourcesAllocateOtherInfoActivity.
 */
package com.sollazo.imanage.resourcesallocate.intent;

import com.sollazo.imanage.common.intent.base.BaseIntentForm;
import com.sollazo.imanage.resourcesallocate.ResourcesAllocateOtherInfoActivity;

public class ResourcesAllocateOtherIntentForm extends BaseIntentForm
{
    /**
     * Same names as the ResourcesAllocateOtherParamData fields that the table fragment reads.
     */
    public String allocationId;
    public String resName ;
    public String fromDate;
    public ResourcesAllocateOtherIntentForm(String identifyPath)
    {
        super(identifyPath);
    }

    @Override
    protected Class SwitchIntentActivity(String IntentForm)
    {
        return ResourcesAllocateOtherInfoActivity.class ;
    }
}
