package com.sollazo.imanage.xml.request;

import java.io.Serializable;

import org.simpleframework.xml.Root;

/**
 * 所有API请求的基类
 */
@Root(name = "reqValue")
public class XmlRequest implements Serializable {

}
