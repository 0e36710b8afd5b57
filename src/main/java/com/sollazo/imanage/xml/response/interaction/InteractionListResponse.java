/*
 * Maps a retValue root whose optional records wrapper lists InteractionListItem rows, beside the
 * fields of BaseSearchListResponse. getRecord returns the whole list, or null when records is
 * absent.
 */
package com.sollazo.imanage.xml.response.interaction;

import com.sollazo.imanage.xml.response.BaseSearchListResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class InteractionListResponse extends BaseSearchListResponse
{
	@ElementList(name = "records", required = false)
	private List<InteractionListItem> _records;

	public List<InteractionListItem> getRecord()
	{
		return _records;
	}

}
