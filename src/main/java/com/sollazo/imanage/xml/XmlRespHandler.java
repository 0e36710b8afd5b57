package com.sollazo.imanage.xml;

import com.sollazo.imanage.xml.response.XmlResponse;

/**
 * 每个模块都有自己对应的Reponse XML 对象。所有做url的XML Response 处理 只是针对本不 该模块的Reponse XML 对象。且不会立刻 对XML 对象中的值解析 处理。
 * 
 */
public abstract class XmlRespHandler {

	/**
	 * 所有CLASS全部继承该方法。并在各自对应的子类里重写。 子类都是自己对应Reponse XML 对象 的实现类
	 * 
	 * @param xmlResp 
	 * @return 如果成功 返回 true. 否则返回false.
	 */
	abstract public boolean saveXmlTodb(XmlResponse xmlResp) throws Exception;

	/**
	 * 所有CLASS全部继承该方法。并在各自对应的子类里重写。 子类都是自己对应Reponse XML 对象 的实现类
	 * 
	 * @param xmlResp 
	 * @param doInsert 判断是不是保存，还是更新
	 * @return 如果成功 返回 true. 否则返回false.
	 */
	abstract public boolean saveXmlTodb(XmlResponse xmlResp, boolean doInsert) throws Exception;

}
