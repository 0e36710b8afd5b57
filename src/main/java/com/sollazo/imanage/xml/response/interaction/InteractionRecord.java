/*
 * Wraps the single optional interactionInfo element of an interaction detail response; with no
 * setter, the field is only filled when Simple XML reads it.
 */
package com.sollazo.imanage.xml.response.interaction;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class InteractionRecord implements Serializable
{
	@Element(name = "interactionInfo", required = false)
	private InteractionResponseInfo _interactionInfo;

	public InteractionResponseInfo getInteractionInfo()
	{
		return _interactionInfo;
	}

}
