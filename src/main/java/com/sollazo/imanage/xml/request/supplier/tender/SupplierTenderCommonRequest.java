/*
 * Request body, root reqValue, naming a tender and a round. It has only setters because Simple XML
 * reads the annotated private fields itself when writing; null fields are omitted.
 */
package com.sollazo.imanage.xml.request.supplier.tender;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class SupplierTenderCommonRequest extends XmlRequest {

	@Element(required=false,name="tenderId")
	private String _tenderId;

	@Element(required=false,name="round")
	private String _round;

	public void setTenderId(String tenderId) {
		_tenderId = tenderId;
	}

	public void setRound(String round) {
		_round = round;
	}
}
