/*
 * Contract for advanced search form fragments: validate input, produce a request, clear
 * conditions.
 */
package com.sollazo.imanage.common.search;

import java.io.Serializable;

public interface IAdvanceFragment {
    boolean validateFormValues();
    Serializable getRequest();
    void clearSearchCondition();
}
