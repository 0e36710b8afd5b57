package com.sollazo.imanage.company.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Company layout
 */
@DatabaseTable(tableName = "company_layout")
public class CompanyLayOut extends CommonLayOut{
    
    
    
}
