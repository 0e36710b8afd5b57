package com.sollazo.imanage.company.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 公司Claim Allocation layout
 */
@DatabaseTable(tableName = "company_claim_allocation_layout")
public class ClnClaimAllocLayOut extends CommonLayOut{
    
}
