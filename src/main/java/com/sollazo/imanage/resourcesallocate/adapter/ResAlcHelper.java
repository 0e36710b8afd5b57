/*
 * Maps a title-type string to a colour read from the application's resources, so the same type key
 * tints title cells and allocation text alike.
 */
package com.sollazo.imanage.resourcesallocate.adapter;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;

public class ResAlcHelper
{
	public static int getColorByType(String titleType)
	{
		// Matching ignores case, so "MYREQUESTED" picks the same colour as "myRequested"; null or
		// unknown types match no branch and fall through to the default.
		if ("myRequested".equalsIgnoreCase(titleType))
		{
			return MainApplication.getInstance().getResources().getColor(R.color.cor10);
		}
		else if ("allApproval".equalsIgnoreCase(titleType))
		{
			return MainApplication.getInstance().getResources().getColor(R.color.cor41);
		}
		else if ("allAssumed".equalsIgnoreCase(titleType))
		{
			return MainApplication.getInstance().getResources().getColor(R.color.cor20);
		}
		else if ("myAllocation".equalsIgnoreCase(titleType))
		{
			return MainApplication.getInstance().getResources().getColor(R.color.cor18);
		}
		else if ("mySchedule".equalsIgnoreCase(titleType))
		{
			return MainApplication.getInstance().getResources().getColor(R.color.cor35);
		}
		else if ("myAdjusted".equalsIgnoreCase(titleType))
		{
			return MainApplication.getInstance().getResources().getColor(R.color.cor33);

		}
		else if ("myProposed".equalsIgnoreCase(titleType))
		{
			return MainApplication.getInstance().getResources().getColor(R.color.cor40);

		}
		// Default colour for every value not listed above.
		return MainApplication.getInstance().getResources().getColor(R.color.cor11);
	}

}
