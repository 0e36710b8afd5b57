/*
 * Maps one forwardComment XML element into a model holding the forward id, the comment text and
 * the names it was forwarded to. Every element is optional, so an absent tag leaves its field null
 * rather than failing the parse.
 */
package com.sollazo.imanage.xml.response.attention;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "forwardComment")
public class ForwardListItem extends BusinessBaseModel {

  @Element(name = "forwardCommentId", required = false)
  @ImanageAPIDescription(des = "转发Id")
  private String _forwardCommentId;

  @Element(name = "comment", required = false)
  @ImanageAPIDescription(des = "转发注释")
  private String _comment;

  @Element(name = "forwardUserNames", required = false)
  @ImanageAPIDescription(des = "被转发人名称")
  private String _forwardUserNames;

  public String getForwardCommentId() {
    return _forwardCommentId;
  }

  public void setForwardCommentId(final String forwardCommentId) {
    _forwardCommentId = forwardCommentId;
  }

  public String getComment() {
    return _comment;
  }

  public void setComment(final String comment) {
    _comment = comment;
  }

  public String getForwardUserNames() {
    return _forwardUserNames;
  }

  public void setForwardUserNames(final String forwardUserNames) {
    _forwardUserNames = forwardUserNames;
  }

  /**
   * Reuses the forwarded user names as the model's display name, so it returns null when
   * forwardUserNames was absent and changes whenever setForwardUserNames is called.
   */
  public String getName() {
    return _forwardUserNames;
  }

}
