/*
 * Binds a party record with its id, its name and two separate MemberRecord lists, respMembers and
 * members. It satisfies Record by answering getId and getName from the party id and name. All
 * elements are optional, so any missing element leaves its field null.
 */
package com.sollazo.imanage.xml.response.company;

import com.sollazo.imanage.xml.Record;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class PartyRecord implements Record {

	@Element(name = "partyId", required = false)
	private String _partyId;

	@Element(name = "partyName", required = false)
	private String _partyName;

	/**
	 * Each of the two lists is parsed on its own, so a member listed in both ends up as two
	 * separate objects.
	 */
	@ElementList(name = "respMembers", required = false)
	private ArrayList<MemberRecord> _respMembers;
	
	@ElementList(name = "members", required = false)
	private ArrayList<MemberRecord> _members;
	
	
	public String getPartyId() {
		return this._partyId;
	}
	public void setPartyId(String value) {
		this._partyId = value;
	}
	
	public String getPartyName() {
		return this._partyName;
	}
	
	public void setPartyName(String value) {
		this._partyName = value;
	}
	
	public ArrayList<MemberRecord> getRespMembers() {
		return this._respMembers;
	}
	
	public void setRespMembers(ArrayList<MemberRecord> value) {
		this._respMembers = value;
	}
	
	public ArrayList<MemberRecord> getMembers() {
		return this._members;
	}
	
	public void setMembers(ArrayList<MemberRecord> value) {
		this._members = value;
	}
	
	/**
	 * Delegates to getPartyId, so it returns null whenever the record lacked partyId.
	 */
	@Override
	public String getId() {
		return getPartyId();
	}

	/**
	 * Delegates to getPartyName and is null when partyName was absent.
	 */
	@Override
	public String getName() {
		return getPartyName();
	}

}
