/*
 * A record that also reports its parent's id and name.
 */
package com.sollazo.imanage.xml;

public interface RecordWithParent extends Record {
	public String getParentId();
	public String getParentName();
}
