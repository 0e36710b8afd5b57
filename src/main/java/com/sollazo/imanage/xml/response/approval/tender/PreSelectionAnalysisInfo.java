/*
 * Holds one pre-selection analysis row for a supplier: a criterion with its weight and rating, all
 * kept as raw XML text. Simple XML reads each row as an entry of SuppliersInfo's
 * preSelectionAnalysisItems list.
 */
package com.sollazo.imanage.xml.response.approval.tender;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class PreSelectionAnalysisInfo extends BusinessBaseModel{

    @Element(name = "criterion", required = false)
    private String _criterion;
    
    @Element(name = "weight", required = false)
    private String _weight;
    
    @Element(name = "rating", required = false)
    private String _rating;
    
    /**
     * The criterion doubles as the name BusinessBaseModel asks for, so a row without a criterion
     * element has a null name.
     */
    @Override
    public String getName() {
        return this._criterion;
    }
    
    public String getCriterion() {
        return _criterion;
    }

    public void setCriterion(String criterion) {
        _criterion = criterion;
    }

    public String getWeight() {
        return _weight;
    }

    public void setWeight(String weight) {
        _weight = weight;
    }

    public String getRating() {
        return _rating;
    }

    public void setRating(String rating) {
        _rating = rating;
    }
}
