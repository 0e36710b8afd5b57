/*
 * Base for paged list requests, serialized by Simple XML as a reqValue element whose children are
 * the paging and sync fields below. Subclasses add their own filter fields, and Simple XML writes
 * these inherited fields alongside them. Every value is kept as a string and every element is
 * optional. Numeric values such as page numbers therefore travel as text, and a field left null is
 * left out of the XML.
 */
package com.sollazo.imanage.xml.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 所有列表类的请求都继承这个类
 * 
 */
@Root(name = "reqValue")
public class XmlListRequest extends XmlRequest {
	/**
	 * Total page and total count are plain strings, and nothing here derives one from the other or
	 * from pageSize.
	 */
	@Element(name = "totalPage", required = false)
	private String _totalPage;
	/**
	 * Page number as text; nothing here checks that it is numeric or within totalPage.
	 */
	@Element(name = "reqPageNo", required = false)
	private String _reqPageNo;
	// 分页大小
	@Element(name = "pageSize", required = false)
	private String _pageSize;
	@Element(name = "totalCount", required = false)
	private String _totalCount;
	// 最后更新日期
	@Element(name = "lastUpdateTime", required = false)
	private String _lastUpdateTime;
	// 请求端的id
	@Element(name = "mobileId", required = false)
	private String _mobileId;
	@Element(name = "userFirstWord", required = false)
	private String _userFirstWord;
	/**
	 * <pre>
	 *  [枚举：
	 *  Y：表示前面已经预同步过，
	 *  N：表示前面没有预同步过 
	 * ]
	 * </pre>
	 */
	@Element(name = "preSynStatus", required = false)
	private String _preSynStatus;
	/**
	 * The flag string is carried as is; unlike preSynStatus, no allowed values are fixed for it
	 * here.
	 */
	@Element(name = "isFinished", required = false)
	private String _isFinished;
	/**
	 * 分页下翻
	 */
	public static final String SEARCH_DATA_RANG_NEXT = "next";
	/**
	 * 分页上翻
	 */
	public static final String SEARCH_DATA_RANG_BACK = "back";

	// 数据范围 增量(选值为 SEARCH_DATA_RANG_BACK 或 SEARCH_DATA_RANG_NEXT)
	@Element(name = "dataRange", required = false)
	private String _dataRange;
	// 是否是初次列表请求
	@Element(name = "isInit", required = false)
	private String _isInit;

	public String getTotalPage() {
		return _totalPage;
	}

	public void setTotalPage(String totalPage) {
		this._totalPage = totalPage;

	}

	public String getReqPageNo() {
		return _reqPageNo;
	}

	public void setReqPageNo(String reqPageNo) {
		this._reqPageNo = reqPageNo;

	}

	public String getPageSize() {
		return _pageSize;
	}

	public void setPageSize(String pageSize) {
		this._pageSize = pageSize;
	}

	public String getTotalCount() {
		return _totalCount;
	}

	public void setTotalCount(String totalCount) {
		this._totalCount = totalCount;
	}

	public String getLastUpdateTime() {
		return _lastUpdateTime;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		this._lastUpdateTime = lastUpdateTime;
	}

	public String getMobileId() {
		return _mobileId;
	}

	public void setMobileId(String mobileId) {
		this._mobileId = mobileId;
	}

	public String getUserFirstWord() {
		return _userFirstWord;
	}

	public void setUserFirstWord(String userFirstWord) {
		this._userFirstWord = userFirstWord;
	}

	public String getPreSynStatus() {
		return _preSynStatus;
	}

	public void setPreSynStatus(String preSynStatus) {
		this._preSynStatus = preSynStatus;
	}

	public String getIsFinished() {
		return _isFinished;
	}

	public void setIsFinished(String isFinished) {
		this._isFinished = isFinished;
	}

	public String getDataRange() {
		return _dataRange;
	}

	/**
	 * Accepts any string and does not check it against SEARCH_DATA_RANG_NEXT or
	 * SEARCH_DATA_RANG_BACK, so callers pass one of those constants.
	 */
	public void setDataRange(String dataRange) {
		this._dataRange = dataRange;
	}

	public String getIsInit() {
		return _isInit;
	}

	public void setIsInit(String isInit) {
		this._isInit = isInit;
	}

}
