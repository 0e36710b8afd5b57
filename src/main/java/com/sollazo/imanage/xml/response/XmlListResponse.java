/*
 * Abstract base for responses whose subclasses expose their parsed records as a raw List.
 */
package com.sollazo.imanage.xml.response;

import java.util.List;

public abstract class XmlListResponse extends XmlResponse {
	public abstract List getRecords();
}
