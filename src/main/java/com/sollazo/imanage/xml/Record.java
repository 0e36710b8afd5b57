/*
 * Contract for serializable records exposing an id and a name.
 */
package com.sollazo.imanage.xml;

import java.io.Serializable;

public interface Record extends Serializable {
	public String getId();

	public String getName();
}
