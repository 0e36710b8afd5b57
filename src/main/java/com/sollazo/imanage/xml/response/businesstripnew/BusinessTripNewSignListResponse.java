/*
 * Maps the sign-in list reply: a signAllowed flag and a list of BusinessTripNewSignItem groups,
 * each holding its own entries. For the shape in the comment below, getRecords() returns one group
 * per <record>, and each group's getItems() returns the sign-ins found in its <items>.
 */
package com.sollazo.imanage.xml.response.businesstripnew;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/*
 *	<retValue>
 	<signAllowed>true</signAllowed>
  	<records>
  		<record>...</record>
  	</records>
 	</retValue>
 */
@Root(name = "retValue")
public class BusinessTripNewSignListResponse extends XmlResponse
{
	/**
	 * Stored as the text sent in the reply, such as the "true" in the sample, not as a boolean.
	 */
	@Element(name = "signAllowed", required = false)
	private String _signAllowed;
	/**
	 * Filled from the <records> wrapper in the sample; if the wrapper is missing this stays null,
	 * so callers must check before iterating.
	 */
	@ElementList(name = "records", required = false)
	private List<BusinessTripNewSignItem> _records;

	/**
	 * @return the _signAllowed
	 */
	public String getSignAllowed()
	{
		return _signAllowed;
	}

	/**
	 * @param signAllowed
	 *            the signAllowed to set
	 */
	public void setSignAllowed(String signAllowed)
	{
		_signAllowed = signAllowed;
	}

	/**
	 * @return the _records
	 */
	public List<BusinessTripNewSignItem> getRecords()
	{
		return _records;
	}

	/**
	 * @param records
	 *            the records to set
	 */
	public void setRecords(List<BusinessTripNewSignItem> records)
	{
		_records = records;
	}


}
