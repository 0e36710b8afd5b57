/*
 * Parameter object for the resource-allocation tab screen, holding the allocation id.
 */
package com.sollazo.imanage.resourcesallocate.model;

import com.sollazo.imanage.common.tab.model.BaseParamData;

public class ResourcesAllocateParamData extends BaseParamData {
	public String allocationId;
}
