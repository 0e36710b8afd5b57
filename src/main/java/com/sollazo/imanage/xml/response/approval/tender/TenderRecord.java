/*
 * Wraps one tender reply record: the approval phase list, the TenderInfo details under "tender"
 * and the SuppliersInfo entries under "suppliers". TenderResponse forwards its accessors to this
 * object.
 */
package com.sollazo.imanage.xml.response.approval.tender;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class TenderRecord extends BusinessBaseModel {

    @ElementList(name = "phaseList", required = false)
    private List<ApprovalPhase> _approvalPhaseList;

    /**
     * Both tender and suppliers use Simple's default required = true, so a record missing either
     * element fails to deserialize. phaseList, by contrast, may be absent and then stays null.
     */
    @Element(name = "tender")
    private TenderInfo _approvalInfo;

    @ElementList(name = "suppliers")
    private List<SuppliersInfo> _suppliers;

    @Override
    public String getName() {
        return null;
    }

    public List<ApprovalPhase> getApprovalPhaseList() {
        return _approvalPhaseList;
    }

    public void setApprovalPhaseList(List<ApprovalPhase> approvalPhaseList) {
        _approvalPhaseList = approvalPhaseList;
    }

    public TenderInfo getApprovalInfo() {
        return _approvalInfo;
    }

    public void setApprovalInfo(TenderInfo info) {
        _approvalInfo = info;
    }

    public List<SuppliersInfo> getSuppliers() {
        return _suppliers;
    }

    public void setSuppliers(List<SuppliersInfo> suppliers) {
        _suppliers = suppliers;
    }

}
