/*
 * Serializable carrier for one uploaded file's metadata. It holds the identifiers, name, path,
 * description, size, uploader, upload date, and links to its owner (type and id), section and
 * attachment. Every value is a string and is stored and returned unchanged by plain accessors, so
 * no format is imposed on dates or sizes.
 */
package com.sollazo.imanage.supplier.tender.model;

import java.io.Serializable;

/**
 * Serializable, so an instance can be put into an Intent extra or a Bundle, provided the values
 * stored in its fields serialize too.
 */
public class FileInfo implements Serializable
{
  private String _id;
  private String _name;
  private String _path;
  private String _description;
  /**
   * Size is kept as an array of strings rather than one value, and the getter and setter share the
   * caller's array reference rather than copying it.
   */
  private String[] _size;
  private String _uploadBy;
  private String _uploadDate;
  private String _ownerType;
  private String _ownerId;
  private String _sectionId;
  private String _attachmentId;

  public String getId()
  {
    return _id;
  }

  public void setId(String id)
  {
    _id = id;
  }

  public String getName()
  {
    return _name;
  }

  public void setName(String name)
  {
    _name = name;
  }

  public String getPath()
  {
    return _path;
  }

  public void setPath(String path)
  {
    _path = path;
  }

  public String getDescription()
  {
    return _description;
  }

  public void setDescription(String description)
  {
    _description = description;
  }

  /**
   * Returns the stored array itself, so changes a caller makes to its elements show up in this
   * object.
   */
  public String[] getSize()
  {
    return _size;
  }

  public void setSize(String[] size)
  {
    _size = size;
  }

  public String getUploadBy()
  {
    return _uploadBy;
  }

  public void setUploadBy(String uploadBy)
  {
    _uploadBy = uploadBy;
  }

  public String getUploadDate()
  {
    return _uploadDate;
  }

  public void setUploadDate(String uploadDate)
  {
    _uploadDate = uploadDate;
  }

  public String getOwnerType()
  {
    return _ownerType;
  }

  public void setOwnerType(String ownerType)
  {
    _ownerType = ownerType;
  }

  public String getOwnerId()
  {
    return _ownerId;
  }

  public void setOwnerId(String ownerId)
  {
    _ownerId = ownerId;
  }

  public String getSectionId()
  {
    return _sectionId;
  }

  public void setSectionId(String sectionId)
  {
    _sectionId = sectionId;
  }

  public String getAttachmentId()
  {
    return _attachmentId;
  }

  public void setAttachmentId(String attachmentId)
  {
    _attachmentId = attachmentId;
  }

}
