/*
 * Describes one supplier in a tender reply: its name, contact and overall score as XML text, plus
 * its list of PreSelectionAnalysisInfo rows. TenderRecord holds these objects in its suppliers
 * list.
 */
package com.sollazo.imanage.xml.response.approval.tender;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class SuppliersInfo extends BusinessBaseModel {

    @Element(name = "name", required = false)
    private String _name;

    @Element(name = "contact", required = false)
    private String _contact;

    /**
     * The score stays a string; nothing here checks that it is numeric or relates it to the
     * ratings of the analysis rows.
     */
    @Element(name = "overallScore", required = false)
    private String _overallScore;

    @ElementList(name = "preSelectionAnalysisItems", required = false)
    private List<PreSelectionAnalysisInfo> _preSelectionAnalysisItems;

    @Override
    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getContact() {
        return _contact;
    }

    public void setContact(String contact) {
        _contact = contact;
    }

    public String getOverallScore() {
        return _overallScore;
    }

    public void setOverallScore(String overallScore) {
        _overallScore = overallScore;
    }

    public List<PreSelectionAnalysisInfo> getPreSelectionAnalysisItems() {
        return _preSelectionAnalysisItems;
    }

    public void setPreSelectionAnalysisItems(List<PreSelectionAnalysisInfo> preSelectionAnalysisItems) {
        _preSelectionAnalysisItems = preSelectionAnalysisItems;
    }

}
