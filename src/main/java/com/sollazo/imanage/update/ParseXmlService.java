/*
 * Turns a flat XML document into a map from each element child of the root to its trimmed text.
 * UpdateManager uses it to read the server's version file.
 */
package com.sollazo.imanage.update;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * 解析服务器上的版本文件(version.xml / htmlTemplateVersion.xml):
 * <update><version>101</version><name>x.apk</name><url>download/androidclient/x.apk</url></update>
 * 根节点下每个子节点的名字与文本放入 HashMap.
 */
public class ParseXmlService {

    public HashMap<String, String> parseXml(InputStream inStream) throws Exception {
        // A null stream gives null rather than an empty map.
        if (inStream == null)
            return null;
        HashMap<String, String> hashMap = new HashMap<String, String>();
        DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        Document document = builder.parse(inStream);
        Element root = document.getDocumentElement();
        NodeList childNodes = root.getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++) {
            Node childNode = childNodes.item(i);
            // Text, whitespace and comment nodes between elements are skipped. If an element name
            // repeats, its last value wins. getTextContent joins the text of any nested elements.
            if (childNode.getNodeType() == Node.ELEMENT_NODE) {
                hashMap.put(childNode.getNodeName(), childNode.getTextContent().trim());
            }
        }
        return hashMap;
    }
}
