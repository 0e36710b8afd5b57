/*
 * Carries an agenda id for opening the business trip info screen; SwitchIntentActivity returns
 * BusinessTripNewInfoActivity whatever data string it gets.
 */
package com.sollazo.imanage.businesstripnew.intent;

import com.sollazo.imanage.businesstripnew.businesstripinfo.BusinessTripNewInfoActivity;
import com.sollazo.imanage.common.intent.base.BaseIntentForm;

public class BusinessTripNewInfoIntentForm extends BaseIntentForm {

	private String agendaId;

	public BusinessTripNewInfoIntentForm(String data) {
		super(data);
	}

	@Override
	protected Class SwitchIntentActivity(String data) {
		return BusinessTripNewInfoActivity.class;
	}

	public String getAgendaId() {
		return agendaId;
	}

	public void setAgendaId(String agendaId) {
		this.agendaId = agendaId;
	}
}
