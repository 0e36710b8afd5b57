/*
 * Carries the optional userId, periodStart, periodEnd and isShowScTarget values of a list request
 * as a reqValue XML element. Simple XML reads and writes the annotated fields directly, not the
 * accessors.
 */
package com.sollazo.imanage.xml.request.payroll;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class PayrollListRequest extends XmlListRequest {

	@Element(name = "userId", required = false)
	private String _userId;

	/**
	 * The period bounds are plain text. This class does not parse them or check that periodStart
	 * comes before periodEnd.
	 */
	@Element(name = "periodStart", required = false)
	private String _periodStart;

	@Element(name = "periodEnd", required = false)
	private String _periodEnd;

	@Element(name = "isShowScTarget", required = false)
	private String _isShowScTarget;

	public String getUserId() {
		return _userId;
	}

	public void setUserId(String userId) {
		_userId = userId;
	}

	public String getPeriodStart() {
		return _periodStart;
	}

	public void setPeriodStart(String periodStart) {
		_periodStart = periodStart;
	}

	public String getPeriodEnd() {
		return _periodEnd;
	}

	public void setPeriodEnd(String periodEnd) {
		_periodEnd = periodEnd;
	}

	public String getIsShowScTarget() {
		return _isShowScTarget;
	}

	public void setIsShowScTarget(String isShowScTarget) {
		_isShowScTarget = isShowScTarget;
	}

}
