/*
 * Carries settings for an expense item screen as plain values: a rule, types, type, value and id
 * for charge-to, the same five again for non charge-to, several flags, and a default currency and
 * group. Every setter stores its argument and returns the same object, so settings can be built in
 * one chained expression, e.g. new
 * ExpenseItemViewProperty().setChargeToRule("ByItems").setTeEnabled(true). Nothing is checked or
 * converted. Strings stay null and flags stay false until they are set.
 */
package com.sollazo.imanage.expense.bean;

/**
 * Expense item view property
 */
public class ExpenseItemViewProperty {
    /** charge to rule */
    private String  _chargeToRule;
    /** charge to types */
    private String  _chargeToTypes;
    /** charge to type */
    private String  _chargeToType;
    /** chargeTo value */
    private String  _chargeTosValue;
    /** charge to id */
    private String  _chargeToId;
    /** non chargeTo rule */
    private String  _nonChargeToRule;
    /** non chargeTo types */
    private String  _nonChargeToTypes;
    /** non chargeTo type */
    private String  _nonChargeToType;
    /** non chargeTo value */
    private String  _nonChargeTosValue;
    /** non chargeTo id */
    private String  _nonChargeToId;
    /**
     * These flags and the two defaults below start as false and null, and only their setters
     * change them.
     */
    private boolean _notNullBclass;
    private boolean _teEnabled;
    private boolean _pcEnabled;
    private boolean _oeEnabled;
    private boolean _isDefaultBillable;
    /**
     * The default currency and group are stored as given, so a null or empty value passes straight
     * through to getDefCurrency and getDefGroup.
     */
    private String  _defCurrency;
    private String  _defGroup;
    
    /**
     * Returns this rather than void, which is what allows calls to be chained. The same holds for
     * every setter in the class.
     */
    public ExpenseItemViewProperty setChargeToRule(String chargeToRule) {
        this._chargeToRule = chargeToRule;
        return this;
    }
    
    public ExpenseItemViewProperty setChargeToTypes(String chargeToTypes) {
        this._chargeToTypes = chargeToTypes;
        return this;
    }
    
    public ExpenseItemViewProperty setChargeToType(String chargeToType) {
        this._chargeToType = chargeToType;
        return this;
    }
    
    public ExpenseItemViewProperty setChargeTosValue(String chargeTosValue) {
        this._chargeTosValue = chargeTosValue;
        return this;
    }
    
    public ExpenseItemViewProperty setChargeToId(String chargeToId) {
        this._chargeToId = chargeToId;
        return this;
    }
    
    /**
     * The non charge-to setters follow the same pattern but write separate fields, so setting one
     * side never changes the other.
     */
    public ExpenseItemViewProperty setNonChargeToRule(String nonChargeToRule) {
        this._nonChargeToRule = nonChargeToRule;
        return this;
    }
    
    public ExpenseItemViewProperty setNonChargeToTypes(String nonChargeToTypes) {
        this._nonChargeToTypes = nonChargeToTypes;
        return this;
    }
    
    public ExpenseItemViewProperty setNonChargeToType(String nonChargeToType) {
        this._nonChargeToType = nonChargeToType;
        return this;
    }
    
    public ExpenseItemViewProperty setNonChargeTosValue(String nonChargeTosValue) {
        this._nonChargeTosValue = nonChargeTosValue;
        return this;
    }
    
    public ExpenseItemViewProperty setNonChargeToId(String nonChargeToId) {
        this._nonChargeToId = nonChargeToId;
        return this;
    }
    
    /**
     * Getters return the stored value as it is, including null when the matching setter was never
     * called.
     */
    public String getChargeToRule() {
        return _chargeToRule;
    }
    
    public String getChargeToTypes() {
        return _chargeToTypes;
    }
    
    public String getChargeToType() {
        return _chargeToType;
    }
    
    public String getChargeTosValue() {
        return _chargeTosValue;
    }
    
    public String getChargeToId() {
        return _chargeToId;
    }
    
    public String getNonChargeToRule() {
        return _nonChargeToRule;
    }
    
    public String getNonChargeToTypes() {
        return _nonChargeToTypes;
    }
    
    public String getNonChargeToType() {
        return _nonChargeToType;
    }
    
    public String getNonChargeTosValue() {
        return _nonChargeTosValue;
    }
    
    public String getNonChargeToId() {
        return _nonChargeToId;
    }
    
    /**
     * The parameter has the field's name, so this. is needed to reach the field. Without it, the
     * parameter would be assigned to itself and the flag would stay false.
     */
    public ExpenseItemViewProperty setNotNullBclass(boolean _notNullBclass) {
        this._notNullBclass = _notNullBclass;
        return this;
    }
    
    public ExpenseItemViewProperty setTeEnabled(boolean _teEnabled) {
        this._teEnabled = _teEnabled;
        return this;
    }
    
    public ExpenseItemViewProperty setPcEnabled(boolean _pcEnabled) {
        this._pcEnabled = _pcEnabled;
        return this;
    }
    
    public ExpenseItemViewProperty setOeEnabled(boolean _oeEnabled) {
        this._oeEnabled = _oeEnabled;
        return this;
    }
    
    public boolean isNotNullBclass() {
        return _notNullBclass;
    }
    
    public boolean isTeEnabled() {
        return _teEnabled;
    }
    
    public boolean isPcEnabled() {
        return _pcEnabled;
    }
    
    public boolean isOeEnabled() {
        return _oeEnabled;
    }
    
    /**
     * Starts false; only setDefaultBillable changes it.
     */
    public boolean isDefaultBillable() {
        return _isDefaultBillable;
    }
    
    public ExpenseItemViewProperty setDefaultBillable(boolean _isDefaultBillable) {
        this._isDefaultBillable = _isDefaultBillable;
        return this;
    }
    
    public String getDefCurrency() {
        return _defCurrency;
    }
    
    /**
     * The same shadowing applies here as in the flag setters, and this. keeps the value from being
     * lost.
     */
    public ExpenseItemViewProperty setDefCurrency(String _defCurrency) {
        this._defCurrency = _defCurrency;
        return this;
    }
    
    public String getDefGroup() {
        return _defGroup;
    }
    
    public ExpenseItemViewProperty setDefGroup(String _defGroup) {
        this._defGroup = _defGroup;
        return this;
    }
}
