/*
 * Stores one extended field value for a company as a row in company_extend_values, linking a
 * CompanyId and a FieldId to a text FieldValue. The field id and field value getters override
 * ExtendValues, so shared code can read them without knowing that they belong to a company.
 */
package com.sollazo.imanage.company.model;

import com.sollazo.imanage.common.model.ExtendValues;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 公司扩展属性值
 */
@DatabaseTable(tableName = "company_extend_values")
public class CompanyExtendValues extends ExtendValues{

    /**
     * Integer primary key; using the wrapper type lets it hold null before the row has an id.
     */
    @DatabaseField(columnName = "Id", id = true)
    private Integer _id;
    
    /** 公司Id */
    @DatabaseField(columnName = "CompanyId")
    private String _companyId;
    /** 字段id */
    @DatabaseField(columnName = "FieldId")
    private String _fieldId;
    /** 字段值 */
    @DatabaseField(columnName = "FieldValue")
    private String _fieldValue;
    
    public Integer getId() {
        return _id;
    }

    public void setId(Integer id) {
        this._id = id;
    }

    public String getCompanyId() {
        return _companyId;
    }

    public void setCompanyId(String companyId) {
        this._companyId = companyId;
    }

    @Override
    public String getFieldId() {
        return _fieldId;
    }

    public void setFieldId(String fieldId) {
        this._fieldId = fieldId;
    }

    @Override
    public String getFieldValue() {
        return _fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this._fieldValue = fieldValue;
    }
}
