/*
 * Abstract serializable base with no members for parameter data types.
 */
package com.sollazo.imanage.common.tab.model;

import java.io.Serializable;

/**
 * 基类参数
 */
public abstract class BaseParamData implements Serializable {


    public BaseParamData(){
    }

}
