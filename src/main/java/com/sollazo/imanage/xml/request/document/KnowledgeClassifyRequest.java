/*
 * Adds no fields, so only what XmlListRequest declares is written under the reqValue root.
 */
package com.sollazo.imanage.xml.request.document;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class KnowledgeClassifyRequest extends XmlListRequest {

}
