/*
 * Maps a retValue response that lists the item lines of a stock check together with its settings.
 * The flags and the default storage location are single optional elements, while storageLocRecords
 * and records are wrapped lists whose children Simple XML turns into StorageLocRecord and
 * StockCheckItemListRecord objects. Any element absent from the payload leaves its field null, so
 * callers must check the lists for null before iterating rather than expecting an empty list.
 */
package com.sollazo.imanage.xml.response.stockcheck;

import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class StockCheckItemListResponse extends XmlResponse {

	/**
	 * editAllowed, batchNoEnable and serialNoEnable keep the server's text as is; nothing here
	 * turns them into booleans.
	 */
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;

	@Element(name = "batchNoEnable", required = false)
	private String _batchNoEnable;

	@Element(name = "serialNoEnable", required = false)
	private String _serialNoEnable;

	/**
	 * The default storage location comes as an id and a display name in two separate elements, and
	 * either may be present without the other.
	 */
	@Element(name = "defaultStorageLocId", required = false)
	private String _defaultStorageLocId;

	@Element(name = "defaultStorageLoc", required = false)
	private String _defaultStorageLoc;

	/**
	 * Storage locations offered for this check; null, not empty, when the element is missing.
	 */
	@ElementList(name = "storageLocRecords", required = false)
	private List<StorageLocRecord> _storageLocRecords;

	@ElementList(name = "records", required = false)
	private List<StockCheckItemListRecord> _records;
	
	/**
	 * Optional nested element deserialized with the ApprovalAboutInformation mapping; null when
	 * absent.
	 */
	@Element(name="approvalAboutInformation",required = false)
	private ApprovalAboutInformation _approvalAboutInformation;

	public StockCheckItemListResponse() {
		super();
	}

	public String getEditAllowed() {
		return _editAllowed;
	}

	public void setEditAllowed(String editAllowed) {
		this._editAllowed = editAllowed;
	}

	public String getBatchNoEnable() {
		return _batchNoEnable;
	}

	public void setBatchNoEnable(String batchNoEnable) {
		this._batchNoEnable = batchNoEnable;
	}

	public String getSerialNoEnable() {
		return _serialNoEnable;
	}

	public void setSerialNoEnable(String serialNoEnable) {
		this._serialNoEnable = serialNoEnable;
	}

	public String getDefaultStorageLocId() {
		return _defaultStorageLocId;
	}

	public void setDefaultStorageLocId(String defaultStorageLocId) {
		this._defaultStorageLocId = defaultStorageLocId;
	}

	public String getDefaultStorageLoc() {
		return _defaultStorageLoc;
	}

	public void setDefaultStorageLoc(String defaultStorageLoc) {
		this._defaultStorageLoc = defaultStorageLoc;
	}

	public List<StorageLocRecord> getStorageLocRecords() {
		return _storageLocRecords;
	}

	public void setStorageLocRecords(List<StorageLocRecord> storageLocRecords) {
		this._storageLocRecords = storageLocRecords;
	}

	public List<StockCheckItemListRecord> getRecords() {
		return _records;
	}

	public void setRecords(List<StockCheckItemListRecord> records) {
		this._records = records;
	}

	public ApprovalAboutInformation getApprovalAboutInformation() {
		return _approvalAboutInformation;
	}

	public void setApprovalAboutInformation(ApprovalAboutInformation approvalAboutInformation) {
		this._approvalAboutInformation = approvalAboutInformation;
	}
	
	
}
