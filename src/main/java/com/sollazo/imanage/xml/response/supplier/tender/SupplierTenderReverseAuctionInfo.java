/*
 * Describes one reverse auction round, bound from a "record" element: the round label, from and to
 * times, raw and display status, server time and the SupplierTenderRoundInfo items. All values are
 * read-only text filled by Simple XML, and any absent element is null.
 */
package com.sollazo.imanage.xml.response.supplier.tender;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Supplier Tender Reverse Auction Info
 *
 */
@Root(name = "record")
public class SupplierTenderReverseAuctionInfo extends BusinessBaseModel {

	@Element(name = "reverseAuctionRound", required = false)
	private String _reverseAuctionRound;
	/**
	 * The from and to times and serverTime are unparsed strings. Nothing here compares them, so
	 * callers must parse all three to place the round in time.
	 */
	@Element(name = "reverseAuctionFromTime", required = false)
	private String _reverseAuctionFromTime;
	@Element(name = "reverseAuctionToTime", required = false)
	private String _reverseAuctionToTime;
	/**
	 * The display and raw status are separate elements, and either may be null without the other.
	 */
	@Element(name = "reverseAuctionDisplayStatus", required = false)
	private String _reverseAuctionDisplayStatus;
	@Element(name = "reverseAuctionStatus", required = false)
	private String _reverseAuctionStatus;
	@Element(name = "serverTime", required = false)
	private String _serverTime;
	@ElementList(name = "items", required = false)
	private List<SupplierTenderRoundInfo> _items;

	public String getReverseAuctionRound() {
		return _reverseAuctionRound;
	}

	public String getReverseAuctionFromTime() {
		return _reverseAuctionFromTime;
	}

	public String getReverseAuctionToTime() {
		return _reverseAuctionToTime;
	}

	public String getReverseAuctionDisplayStatus() {
		return _reverseAuctionDisplayStatus;
	}

	public String getReverseAuctionStatus() {
		return _reverseAuctionStatus;
	}

	public String getServerTime() {
		return _serverTime;
	}

	public List<SupplierTenderRoundInfo> getItems() {
		return _items;
	}

	@Override
	public String getName() {
		return null;
	}

}
