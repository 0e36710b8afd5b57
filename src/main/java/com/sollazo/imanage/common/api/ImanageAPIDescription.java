/*
 * Runtime-retained annotation whose des text APIXmlUtil writes into the generated XML as comments;
 * it is empty by default.
 */
package com.sollazo.imanage.common.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Function: API文档自动生成辅助类<br/> 
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ImanageAPIDescription {  
    String des() default "";
}
