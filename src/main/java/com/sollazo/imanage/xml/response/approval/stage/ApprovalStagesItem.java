/*
 * Describes one approval stage as raw strings from a stage element, with parent and children lists
 * of stage ids linking the stages into a graph that can branch. Callers split those
 * comma-separated ids themselves, and checked and disabled come through as text, not booleans.
 * Being Serializable, it can also travel by Java serialization.
 */
package com.sollazo.imanage.xml.response.approval.stage;

import com.sollazo.imanage.common.api.ImanageAPIDescription;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="stage")
public class ApprovalStagesItem implements Serializable{ 
	
	/**
	 * A branched stage packs several ids into this one string, so comparing it with a single id
	 * needs splitting first.
	 */
	@ImanageAPIDescription(des="阶段id 有多个时逗号隔开（有分支审批就有多个）")
	@Element(name="stageId",required = false)
   private  String _stageId;
	
	@ImanageAPIDescription(des="阶段名称")
   @Element(name="stageName",required = false)
   private  String _stageName;
	
	@ImanageAPIDescription(des="前置阶段Id，有多个时逗号分隔")
   @Element(name="parent",required = false)
   private  String _parent;
	
	@ImanageAPIDescription(des="后置阶段Id，有多个时逗号分隔")
   @Element(name="children",required = false)
   private  String _children;
	
	@ImanageAPIDescription(des="阶段是否已勾选")
   @Element(name="checked",required = false)
   private  String _checked;
	
	@ImanageAPIDescription(des="是否不允许修改（勾选或反勾选）")
   @Element(name="disabled",required = false)
   private  String _disabled;
	/**
	 * Carries no Simple annotation, so it is never read from or written to XML, and only
	 * setMobileDisabled fills it.
	 */
	private  String _mobileDisabled;
	
	
	
	public String getMobileDisabled() {
        return _mobileDisabled;
    }
	public void setMobileDisabled(String mobileDisabled) {
        _mobileDisabled = mobileDisabled;
    }
	/**
	 * 阶段id
	 * @return
	 */
	public String getStageId() {
		return _stageId;
	}
	public void setStageId(String stageId) {
		_stageId = stageId;
	}
	/**
	 * 阶段名称
	 * @return
	 */
	public String getStageName() {
		return _stageName;
	}
	public void setStageName(String stageName) {
		_stageName = stageName;
	}
	/**
	 * 前置阶段id，有多个时逗号分隔
	 * @return
	 */
	public String getParent() {
		return _parent;
	}
	public void setParent(String parent) {
		_parent = parent;
	}
	
	/**
	 * 后置阶段id,有多个时逗号分隔
	 * @return
	 */
	public String getChildren() {
		return _children;
	}
	public void setChildren(String children) {
		_children = children;
	}
	/**
	 * 阶段是否被勾选
	 * @return
	 */
	public String getChecked() {
		return _checked;
	}
	public void setChecked(String checked) {
		_checked = checked;
	}
	/**
	 * 阶段是否不允许被修改（勾选或反勾选）
	 * @return
	 */
	public String getDisabled() {
		return _disabled;
	}
	public void setDisabled(String disabled) {
		_disabled = disabled;
	}
	
	
}
