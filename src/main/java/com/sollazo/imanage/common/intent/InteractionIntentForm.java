/*
 * Carries an interaction id and a Company between screens inside an intent; the tag given to the
 * constructor does not affect routing, because SwitchIntentActivity always returns
 * InteractionInfoActivity.
 */
package com.sollazo.imanage.common.intent;

import com.sollazo.imanage.common.intent.base.BaseIntentForm;
import com.sollazo.imanage.company.model.Company;
import com.sollazo.imanage.interaction.InteractionInfoActivity;

public class InteractionIntentForm extends BaseIntentForm {

    /**
     * Both fields travel with the form when IntentFormManager puts it into an intent extra.
     */
    private String _interactionId;
    private Company _company; // 公司

    public InteractionIntentForm(String intentActivityTag) {
        super(intentActivityTag);
    }

    @Override
    protected Class SwitchIntentActivity(String intentActivityTag) {
        return InteractionInfoActivity.class;
    }

    public String getInteractionId() {
        return _interactionId;
    }

    public void setInteractionId(String interactionId) {
        _interactionId = interactionId;
    }

    /**
     * 取得公司
     *
     * @return 公司
     */
    public Company getCompany() {
        return _company;
    }

    /**
     * 设定公司
     *
     * @param company 公司
     */
    public void setCompany(Company company) {
        _company = company;
    }



}
