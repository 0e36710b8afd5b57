/*
 * Maps the product element of a product approval record: identity, flags, packing, pricing, the
 * submission details of the approval step and a nested ApprovalInformation block. Every scalar is
 * kept as raw element text, so flags, weights, prices and discounts are not parsed or validated
 * here. All elements are optional, so any getter may return null. ProductResponse reads the submit
 * user, time, comment, button key and approval information from this object to answer its
 * approval-message methods.
 */
package com.sollazo.imanage.xml.response.approval.product;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ProductInfo extends BusinessBaseModel
{
	/**
	 * Identifier and bar code stay text, so a numeric-looking bar code keeps any leading zeros.
	 */
	@Element(name = "id" , required = false)
	private String _id;
	
	@Element(name = "barCode" , required = false)
	private String _barCode;
	
    /**
     * Returned by getName to meet the BusinessBaseModel contract.
     */
    @Element(name = "name" ,required = false)
    private String _name;
    
    @Element(name = "partNumber" , required = false)
    private String _partNumber;
    
    /**
     * The flag fields from activation through allowStandingOffer hold whatever text the source
     * sends; no boolean conversion happens, so callers compare strings.
     */
    @Element(name = "activation" , required = false)
    private String _activation;
    
    @Element(name = "forSale" , required = false)
    private String _forSale;
    
    @Element(name = "producedByUs" , required = false)
    private String _producedByUs;
    
    @Element(name = "allowToPurchase" , required = false)
    private String _allowToPurchase;
    
    @Element(name = "allowStandingOffer" , required = false)
    private String _allowStandingOffer;
    
    /**
     * The owner is a text value, not a reference to a user object.
     */
    @Element(name = "productOwner" , required = false)
    private String _productOwner;
    
    @Element(name = "type" , required = false)
    private String _type;
    
    /**
     * Another text flag, handled like the ones above.
     */
    @Element(name = "allowDiscount" , required = false)
    private String _allowDiscount;
    
    /**
     * Unit of measure, packing unit, gross weight and packing size are unparsed text; no numeric
     * parsing or unit conversion happens here.
     */
    @Element(name = "unitOfMeasure" , required = false)
    private String _unitOfMeasure;
    
    @Element(name = "packingUnit" , required = false)
    private String _packingUnit;
    
    @Element(name = "grossWeight" , required = false)
    private String _grossWeight;
    
    @Element(name = "packingSize" , required = false)
    private String _packingSize;
    
    /**
     * Suppliers come as one text element, not a list.
     */
    @Element(name = "suppliers" , required = false)
    private String _suppliers;
    
    /**
     * Purchase-side list price and our discount; nothing here derives cost from them, so cost is
     * read as sent.
     */
    @Element(name = "purchaseListPrice" , required = false)
    private String _purchaseListPrice;
    
    @Element(name = "ourDiscount" , required = false)
    private String _ourDiscount;
    
    /**
     * The element name comes from the annotation, so this field can be renamed without changing
     * the XML it reads.
     */
    @Element(name = "cost" , required = false)
    private String cost;

	/**
	 * Sale-side values from benchmark unit price down to total cost are independent text fields;
	 * none is computed from another in this class.
	 */
	@Element(name = "benchmarkUnitPrice" , required = false)
    private String _benchmarkUnitPrice;
	
	@Element(name = "saleListPrice" , required = false)
    private String _saleListPrice;
	
	@Element(name = "clientDiscount" , required = false)
    private String _clientDiscount;
	
	@Element(name = "quote" , required = false)
    private String _quote;
	
	@Element(name = "totalCost" , required = false)
    private String _totalCost;
	
	/**
	 * Submit user, time and comment describe the approval submission; ProductResponse returns them
	 * through its own getters, or null when the record or product is absent.
	 */
	@Element(name = "submitUser" , required = false)
    private String _submitUser;
	
	@Element(name = "submitTime" , required = false)
    private String _submitTime;
	
	@Element(name = "submitComment" , required = false)
    private String _submitComment;
	
	/**
	 * Read by ProductResponse.getBottonKey; when the element is missing this field is null, and
	 * that method passes the null on instead of its empty-string default.
	 */
	@Element(name = "buttonKey" , required = false)
    private String _buttonKey;
	
	/**
	 * The packing number stays text, like the other packing fields.
	 */
	@Element(name = "packingNumber" , required = false)
    private String _packingNumber;
	
	/**
	 * Nested approval details; ProductResponse.getApprovalInformation returns this same object, so
	 * changes made through it are seen there.
	 */
	@Element(name = "approvalInformation" , required = false)
	private ApprovalInformation _approvalInformation;

	public String getId()
	{
		return _id;
	}

	public void setId(String id)
	{
		this._id = id;
	}

	public String getBarCode()
	{
		return _barCode;
	}

	public void setBarCode(String barCode)
	{
		this._barCode = barCode;
	}

	@Override
	public String getName()
	{
		return _name;
	}

	public void setName(String name)
	{
		this._name = name;
	}

	public String getPartNumber()
	{
		return _partNumber;
	}

	public void setPartNumber(String partNumber)
	{
		this._partNumber = partNumber;
	}

	public String getActivation()
	{
		return _activation;
	}

	public void setActivation(String activation)
	{
		this._activation = activation;
	}

	public String getForSale()
	{
		return _forSale;
	}

	public void setForSale(String forSale)
	{
		this._forSale = forSale;
	}

	public String getProducedByUs()
	{
		return _producedByUs;
	}

	public void setProducedByUs(String producedByUs)
	{
		this._producedByUs = producedByUs;
	}

	public String getAllowToPurchase()
	{
		return _allowToPurchase;
	}

	public void setAllowToPurchase(String allowToPurchase)
	{
		this._allowToPurchase = allowToPurchase;
	}

	public String getAllowStandingOffer()
	{
		return _allowStandingOffer;
	}

	public void setAllowStandingOffer(String allowStandingOffer)
	{
		this._allowStandingOffer = allowStandingOffer;
	}

	public String getProductOwner()
	{
		return _productOwner;
	}

	public void setProductOwner(String productOwner)
	{
		this._productOwner = productOwner;
	}

	public String getType()
	{
		return _type;
	}

	public void setType(String type)
	{
		this._type = type;
	}

	public String getAllowDiscount()
	{
		return _allowDiscount;
	}

	public void setAllowDiscount(String allowDiscount)
	{
		this._allowDiscount = allowDiscount;
	}

	public String getUnitOfMeasure()
	{
		return _unitOfMeasure;
	}

	public void setUnitOfMeasure(String unitOfMeasure)
	{
		this._unitOfMeasure = unitOfMeasure;
	}

	public String getPackingUnit()
	{
		return _packingUnit;
	}

	public void setPackingUnit(String packingUnit)
	{
		this._packingUnit = packingUnit;
	}

	public String getGrossWeight()
	{
		return _grossWeight;
	}

	public void setGrossWeight(String grossWeight)
	{
		this._grossWeight = grossWeight;
	}

	public String getPackingSize()
	{
		return _packingSize;
	}

	public void setPackingSize(String packingSize)
	{
		this._packingSize = packingSize;
	}

	public String getSuppliers()
	{
		return _suppliers;
	}

	public void setSuppliers(String suppliers)
	{
		this._suppliers = suppliers;
	}

	public String getPurchaseListPrice()
	{
		return _purchaseListPrice;
	}

	public void setPurchaseListPrice(String purchaseListPrice)
	{
		this._purchaseListPrice = purchaseListPrice;
	}

	public String getOurDiscount()
	{
		return _ourDiscount;
	}

	public void setOurDiscount(String ourDiscount)
	{
		this._ourDiscount = ourDiscount;
	}

	public String getCost()
	{
		return cost;
	}

	public void setCost(String cost)
	{
		this.cost = cost;
	}

	public String getBenchmarkUnitPrice()
	{
		return _benchmarkUnitPrice;
	}

	public void setBenchmarkUnitPrice(String benchmarkUnitPrice)
	{
		this._benchmarkUnitPrice = benchmarkUnitPrice;
	}

	public String getSaleListPrice()
	{
		return _saleListPrice;
	}

	public void setSaleListPrice(String saleListPrice)
	{
		this._saleListPrice = saleListPrice;
	}

	public String getClientDiscount()
	{
		return _clientDiscount;
	}

	public void setClientDiscount(String clientDiscount)
	{
		this._clientDiscount = clientDiscount;
	}

	public String getQuote()
	{
		return _quote;
	}

	public void setQuote(String quote)
	{
		this._quote = quote;
	}

	public String getTotalCost()
	{
		return _totalCost;
	}

	public void setTotalCost(String totalCost)
	{
		this._totalCost = totalCost;
	}

	public String getSubmitUser()
	{
		return _submitUser;
	}

	public void setSubmitUser(String submitUser)
	{
		this._submitUser = submitUser;
	}

	public String getSubmitTime()
	{
		return _submitTime;
	}

	public void setSubmitTime(String submitTime)
	{
		this._submitTime = submitTime;
	}

	public String getSubmitComment()
	{
		return _submitComment;
	}

	public void setSubmitComment(String submitComment)
	{
		this._submitComment = submitComment;
	}

	public String getPackingNumber()
	{
		return _packingNumber;
	}

	public void setPackingNumber(String packingNumber)
	{
		this._packingNumber = packingNumber;
	}

	public ApprovalInformation getApprovalInformation()
	{
		return _approvalInformation;
	}

	public void setApprovalInformation(ApprovalInformation approvalInformation)
	{
		this._approvalInformation = approvalInformation;
	}

	/**
	 * These accessors come last but map the buttonKey element declared with the submission fields.
	 */
	public String getButtonKey()
	{
		return _buttonKey;
	}

	public void setButtonKey(String buttonKey)
	{
		this._buttonKey = buttonKey;
	}
}
