/*
 * Maps a retValue list response that has a dataset label and an edit flag at the top level plus a
 * wrapped records list. Each part is optional and is null when its element is absent.
 */
package com.sollazo.imanage.xml.response.CustomForm;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 获取自定义业务详情列表
 */
@Root(name = "retValue")
public class CustomFormListResponse extends XmlResponse {

    /**自定义业务详情列表记录所属数据集*/
    @Element(name = "recordsBelongTo",required = false)
    private String recordsBelongTo;

    /**是否有编辑权限*/
    @Element(name = "editAllowed",required = false)
    private String editAllowed;

    /**自定义业务详情列表记录*/
    @ElementList(name = "records",required = false)
    private List<CustomFormListRecord> formRecord;

    public String getRecordsBelongTo() { return recordsBelongTo;}
    public void setRecordsBelongTo(String recordsBelongTo) { this.recordsBelongTo = recordsBelongTo; }
    public String getEditAllowed() {
        return editAllowed;
    }
    public void setEditAllowed(String editAllowed) {
        this.editAllowed = editAllowed;
    }
    /**
     * Returns the stored list reference itself; a response without a records element gives null,
     * not an empty list, so check before iterating.
     */
    public List<CustomFormListRecord> getFormRecord() {
        return formRecord;
    }
    public void setFormRecord(List<CustomFormListRecord> formRecord) {
        this.formRecord = formRecord;
    }
}
