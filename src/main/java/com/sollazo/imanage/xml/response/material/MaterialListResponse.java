/*
 * Maps a "retValue" reply listing materials: the "records" wrapper becomes a list of
 * MaterialRecord, and an optional approval section sits beside it.
 */
package com.sollazo.imanage.xml.response.material;

import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class MaterialListResponse extends XmlListResponse {

    @ElementList(name = "records", required = false)
    private List<MaterialRecord> _records;
    @Element(name = "approvalAboutInformation", required = false)
    private ApprovalAboutInformation _approvalAboutInformation;

    /**
     * Overrides the XmlListResponse accessor with a MaterialRecord-typed list so shared list code
     * reads these records; returns null, not an empty list, when "records" was absent.
     */
    @Override
    public List<MaterialRecord> getRecords() {
        return _records;
    }

    public void setRecords(final List<MaterialRecord> records) {
        _records = records;
    }

    public ApprovalAboutInformation getApprovalAboutInformation() {
        return _approvalAboutInformation;
    }

    public void setApprovalAboutInformation(final ApprovalAboutInformation approvalAboutInformation) {
        _approvalAboutInformation = approvalAboutInformation;
    }
}
