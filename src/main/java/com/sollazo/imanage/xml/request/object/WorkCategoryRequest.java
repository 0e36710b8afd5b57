/*
 * Carries an optional parent category id in a reqValue XML request that Simple XML builds from the
 * annotated field, so leaving the id null leaves the parentCategoryId element out.
 */
package com.sollazo.imanage.xml.request.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @ClassName: WorkCategoryRequest
 * @Description: 工作类别请求
 */
@Root(name = "reqValue")
public class WorkCategoryRequest extends BaseObjectListRequest {
    /**
     * 父类别id，用于按父类获取列表
     */
    @Element(name = "parentCategoryId",required=false)
    private String _parentCategoryId;
    public String getParentCategoryId() {
        return _parentCategoryId;
    }
    public void setParentCategoryId(String _parentCategoryId) {
        this._parentCategoryId = _parentCategoryId;
    }

}
