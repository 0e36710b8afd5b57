/*
 * Reads the retValue reply for sharing a purchase order, whose one value is the download link of
 * the shared image according to its field description. The link is null when the reply omits
 * downloadLink.
 */
package com.sollazo.imanage.xml.response.purchaseordernew;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="retValue")
public class PurchaseOrderShareRespone extends XmlResponse{

	@ImanageAPIDescription(des="分享图片的下载路径")
	@Element(name="downloadLink",required = false)
	private String _downloadLink;

	public String getDownloadLink() {
		return _downloadLink;
	}

	public void setDownloadLink(String downloadLink) {
		_downloadLink = downloadLink;
	}	
	
}
