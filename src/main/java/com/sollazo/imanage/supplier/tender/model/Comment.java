/*
 * Holds the e-mail settings that go with a comment on top of BusinessBaseModel: a notification
 * flag, sender, recipients, CC and subject. All are plain strings that pass through unchanged
 * accessors, with no parsing or checking here.
 */
package com.sollazo.imanage.supplier.tender.model;

import com.sollazo.imanage.common.model.BusinessBaseModel;

/**
 * 评论
 */
public class Comment extends BusinessBaseModel {
	private String _sendEmailNotification;
	private String _from;
	private String _to;
	private String _CC;
	private String _subject;

	public String getSendEmailNotification() {
		return _sendEmailNotification;
	}

	public void setSendEmailNotification(String sendEmailNotification) {
		_sendEmailNotification = sendEmailNotification;
	}

	public String getFrom() {
		return _from;
	}

	public void setFrom(String from) {
		_from = from;
	}

	public String getTo() {
		return _to;
	}

	public void setTo(String to) {
		_to = to;
	}

	public String getCC() {
		return _CC;
	}

	public void setCC(String cc) {
		_CC = cc;
	}

	public String getSubject() {
		return _subject;
	}

	public void setSubject(String subject) {
		_subject = subject;
	}

  /**
   * Always returns null, so any caller that uses the inherited name gets no label for a comment.
   */
  @Override
  public String getName()
  {
    return null;
  }

}
