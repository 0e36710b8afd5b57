/*
 * Parameters shared by the other-tab screen: resource name, allocation id, start date.
 */
package com.sollazo.imanage.resourcesallocate.model;

import com.sollazo.imanage.common.tab.model.BaseParamData;

public class ResourcesAllocateOtherParamData extends BaseParamData {
	public String resName;

	public String allocationId;
	public String fromDate;
}
