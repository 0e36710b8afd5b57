/*
 * Maps a product approval record: the list of approval phases and the required product element,
 * with accessors that ProductResponse delegates to.
 */
package com.sollazo.imanage.xml.response.approval.product;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ProductRecord extends BusinessBaseModel
{
    /**
     * Optional, so the list is null when phaseList is absent.
     */
    @ElementList(name = "phaseList" ,required = false)
    private List<ApprovalPhase> _approvalPhaseList;

    /**
     * The record has no name element, so getName always returns null.
     */
    @Override
    public String getName() {
        return null;
    }
    
    /**
     * Required by default: a record with no product element fails the parse.
     */
    @Element(name = "product")
    private ProductInfo _approvalInfo;
    
    public List<ApprovalPhase> getApprovalPhaseList()
    {
        return _approvalPhaseList;
    }

    public void setApprovalPhaseList(List<ApprovalPhase> approvalPhaseList)
    {
        this._approvalPhaseList = approvalPhaseList;
    }

	public ProductInfo getApprovalInfo()
	{
		return _approvalInfo;
	}

	public void setApprovalInfo(ProductInfo approvalInfo)
	{
		this._approvalInfo = approvalInfo;
	}
}
