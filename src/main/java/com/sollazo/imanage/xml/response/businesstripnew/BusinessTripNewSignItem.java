/*
 * Groups the sign-ins for one date: a signDate plus the BusinessTripNewSignItemDetail entries
 * under it. BusinessTripNewSignListResponse holds these groups as its records.
 */
package com.sollazo.imanage.xml.response.businesstripnew;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class BusinessTripNewSignItem extends BusinessBaseModel
{
	@Element(name = "signDate", required = false)
	private String _signDate;
	/**
	 * The entries sit inside an <items> wrapper; without it the field stays null rather than an
	 * empty list.
	 */
	@ElementList(name = "items", required = false)
	private List<BusinessTripNewSignItemDetail> _items;

	/**
	 * @return the _signDate
	 */
	public String getSignDate()
	{
		return _signDate;
	}

	/**
	 * @param signDate
	 *            the signDate to set
	 */
	public void setSignDate(String signDate)
	{
		_signDate = signDate;
	}

	/**
	 * @return the _items
	 */
	public List<BusinessTripNewSignItemDetail> getItems()
	{
		return _items;
	}

	/**
	 * @param items
	 *            the items to set
	 */
	public void setItems(List<BusinessTripNewSignItemDetail> items)
	{
		_items = items;
	}

	/**
	 * Always returns null, so this group supplies no name through BusinessBaseModel.
	 */
	@Override
	public String getName()
	{
		return null;
	}


}
