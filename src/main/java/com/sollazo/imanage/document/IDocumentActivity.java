/*
 * Declares operations a document screen offers: refreshing through change or changeType, toggling
 * inclusion of deleted items, switching edit display and setting the current LibraryBaseRecord.
 */
package com.sollazo.imanage.document;

import com.sollazo.imanage.xml.response.document.LibraryBaseRecord;

/**
 * 文档界面的操作回调
 * 
 * 
 */
public interface IDocumentActivity {

    public void change();

    public void changeType();

    /**
     * 设置是否包含删除
     */
    public void setIncludeDeleted(boolean includeDelete);

    /**
     * 
     * [编辑或者非编辑显示页面]
     * 
     * @param isEdit
     */
    public void setIsEdit(boolean isEdit);

    /**
     * 
     * [设置当前界面下的文档记录对象]
     * 
     * @param record
     */
    public void setCurrentDocumentRecord(LibraryBaseRecord record);

}
