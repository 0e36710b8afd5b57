/*
 * Carries a payroll payout (id, name) and whether the sales commission target tab is shown, for
 * opening the payout info screen; SwitchIntentActivity always returns PayrollInfoActivity.
 */
package com.sollazo.imanage.payroll.intent;

import com.sollazo.imanage.common.intent.base.BaseIntentForm;
import com.sollazo.imanage.payroll.PayrollInfoActivity;

public class PayrollIntentForm extends BaseIntentForm {

	private String payoutId;
	private String payoutName;
	private String scTargetId;
	private boolean showScTarge;

	public PayrollIntentForm(String data) {
		super(data);
	}

	@Override
	protected Class SwitchIntentActivity(String data) {
		return PayrollInfoActivity.class;
	}

	public String getPayoutId() {
		return payoutId;
	}

	public void setPayoutId(String payoutId) {
		this.payoutId = payoutId;
	}

	public String getPayoutName() {
		return payoutName;
	}

	public void setPayoutName(String payoutName) {
		this.payoutName = payoutName;
	}

	public String getScTargetId() {
		return scTargetId;
	}

	public boolean getShowScTarge() {
		return showScTarge;
	}

	public void setShowScTarge(boolean showScTarge) {
		this.showScTarge = showScTarge;
	}
}
