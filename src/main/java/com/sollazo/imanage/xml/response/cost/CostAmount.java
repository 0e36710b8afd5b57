/*
 * Holds one costAmount entry from a cost detail reply: a year, a yearAmount, and the optional
 * elements q1 to q4 and m1 to m12, each read as text into the matching field. Entries are gathered
 * in the items list of CostDetailItemRecord. Unlike the other records, it extends no base model
 * and only implements Serializable, so it has no getName.
 */
package com.sollazo.imanage.xml.response.cost;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "costAmount")
public class CostAmount implements Serializable {

	/**
	 * year is the only key each entry carries, and nothing here stops two entries in one list from
	 * sharing a year.
	 */
	@Element(name = "year", required = false)
	private String _year;

	/**
	 * yearAmount is read separately from the q and m values, and no code here derives it from them
	 * or checks that they add up.
	 */
	@Element(name = "yearAmount", required = false)
	private String _yearAmount;

	/**
	 * q1 to q4 map to elements of the same names, and each one may be missing on its own, in which
	 * case it stays null.
	 */
	@Element(name = "q1", required = false)
	private String _q1;

	@Element(name = "q2", required = false)
	private String _q2;

	@Element(name = "q3", required = false)
	private String _q3;

	@Element(name = "q4", required = false)
	private String _q4;

	/**
	 * m1 to m12 follow the same rule: twelve independent optional strings with no range or number
	 * check.
	 */
	@Element(name = "m1", required = false)
	private String _m1;

	@Element(name = "m2", required = false)
	private String _m2;

	@Element(name = "m3", required = false)
	private String _m3;

	@Element(name = "m4", required = false)
	private String _m4;

	@Element(name = "m5", required = false)
	private String _m5;

	@Element(name = "m6", required = false)
	private String _m6;

	@Element(name = "m7", required = false)
	private String _m7;

	@Element(name = "m8", required = false)
	private String _m8;

	@Element(name = "m9", required = false)
	private String _m9;

	@Element(name = "m10", required = false)
	private String _m10;

	@Element(name = "m11", required = false)
	private String _m11;

	@Element(name = "m12", required = false)
	private String _m12;

	public String getYear() {
		return _year;
	}

	public void setYear(String _year) {
		this._year = _year;
	}

	public String getYearAmount() {
		return _yearAmount;
	}

	public void setYearAmount(String _yearAmount) {
		this._yearAmount = _yearAmount;
	}

	public String getQ1() {
		return _q1;
	}

	public void setQ1(String _q1) {
		this._q1 = _q1;
	}

	public String getQ2() {
		return _q2;
	}

	public void setQ2(String _q2) {
		this._q2 = _q2;
	}

	public String getQ3() {
		return _q3;
	}

	public void setQ3(String _q3) {
		this._q3 = _q3;
	}

	public String getQ4() {
		return _q4;
	}

	public void setQ4(String _q4) {
		this._q4 = _q4;
	}

	public String getM1() {
		return _m1;
	}

	public void setM1(String _m1) {
		this._m1 = _m1;
	}

	public String getM2() {
		return _m2;
	}

	public void setM2(String _m2) {
		this._m2 = _m2;
	}

	public String getM3() {
		return _m3;
	}

	public void setM3(String _m3) {
		this._m3 = _m3;
	}

	public String getM4() {
		return _m4;
	}

	public void setM4(String _m4) {
		this._m4 = _m4;
	}

	public String getM5() {
		return _m5;
	}

	public void setM5(String _m5) {
		this._m5 = _m5;
	}

	public String getM6() {
		return _m6;
	}

	public void setM6(String _m6) {
		this._m6 = _m6;
	}

	public String getM7() {
		return _m7;
	}

	public void setM7(String _m7) {
		this._m7 = _m7;
	}

	public String getM8() {
		return _m8;
	}

	public void setM8(String _m8) {
		this._m8 = _m8;
	}

	public String getM9() {
		return _m9;
	}

	public void setM9(String _m9) {
		this._m9 = _m9;
	}

	public String getM10() {
		return _m10;
	}

	public void setM10(String _m10) {
		this._m10 = _m10;
	}

	public String getM11() {
		return _m11;
	}

	public void setM11(String _m11) {
		this._m11 = _m11;
	}

	public String getM12() {
		return _m12;
	}

	public void setM12(String _m12) {
		this._m12 = _m12;
	}

}
