/*
 * Parses a "retValue" root that carries two flag strings and a "records" list of
 * SocialSharingInformRecord items. getRecords overrides the XmlListResponse accessor, so shared
 * list-handling code receives the typed list.
 */
package com.sollazo.imanage.xml.response.sharing;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 工作圈 工作圈点赞 评论 列表
 */
@Root(name = "retValue")
public class SocialSharingInformListResponse extends XmlListResponse {

	/**
	 * 是否有新评论
	 */
	@Element(name = "hasNewComment", required = false)
	private String _hanNewComment;

	public String getHanNewComment() {
		return _hanNewComment;
	}

	public void setHanNewComment(String hanNewComment) {
		this._hanNewComment = hanNewComment;
	}

	/**
	 * 是否有新点赞
	 */
	@Element(name = "hasNewStars", required = false)
	private String _hasNewStars;

	public String getHasNewStars() {
		return _hasNewStars;
	}

	public void setHasNewStars(String hasNewStars) {
		this._hasNewStars = hasNewStars;
	}

	/**
	 * 列表
	 */
	@ElementList(name = "records", required = false)
	private List<SocialSharingInformRecord> records;

	@Override
	public List<SocialSharingInformRecord> getRecords() {
		// Returns null rather than an empty list when the "records" element is missing, because
		// the list is marked not required.
		return records;
	}

	public void setRecords(List<SocialSharingInformRecord> records) {
		this.records = records;
	}

}
