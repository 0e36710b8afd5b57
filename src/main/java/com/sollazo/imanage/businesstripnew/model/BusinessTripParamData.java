/*
 * Launch extras for the trip screens; the sign fragment reads agendaId to list sign-ins and add
 * new ones.
 */
package com.sollazo.imanage.businesstripnew.model;

import com.sollazo.imanage.common.tab.model.BaseParamData;

public class BusinessTripParamData extends BaseParamData {

	public String title;
	public String agendaId;
	public boolean signAllowed;
	public String latitude;
	public String longitude;
}
