/*
 * Builds a sample XML skeleton for a Simple XML response class by reflection, for API
 * documentation. Constructing an XMLNode walks the class eagerly: each @Element field becomes a
 * child node of the field's type and each @ElementList field a child of its first type argument,
 * recursing until a class has no annotated fields. convertXMLNodeToXML then walks that tree,
 * writing the @Root name, each element or list name, and descriptions and required markers as XML
 * comments. main prints the skeleton for XmlResponse.
 */
package com.sollazo.imanage.common.api.util;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.xml.response.XmlResponse;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * <br/>
 * reason: XML自动生成工具类<br/>
 */
public final class APIXmlUtil {

	/**
	 * Output is the root class's simple name, printed inside convertXMLNodeToXML, followed by the
	 * generated XML.
	 */
	public static void main(String[] args) throws SQLException, IOException {
		System.out.print(SpringXMLConvert.convertXMLNodeToXML(new SpringXMLConvert.XMLNode(XmlResponse.class)));
	}

	public static class SpringXMLConvert {

		/**
		 * 
		 * convertXMLNodeToXML:( 将XMLNode对象编译转换为XML字符串).<br/>
		 * 
		 * @param node
		 *            类xml串对象.
		 * @return String XML字符串.
		 */
		private static String convertXMLNodeToXML(XMLNode node) {
			// Every node needs a class; the root node's class must also carry @Root, since
			// root.name() is read without a null check.
			if (node.getRootClass() == null) {
				throw new IllegalArgumentException("can not without class");
			}
			if (node.isRoot) {
				System.out.print("\n" + node.getRootClass().getSimpleName() + "\n");
			}
			StringBuffer sb = new StringBuffer();
			// A root node writes the prolog, then the class description comment, then a
			// self-closing tag when the class has no annotated fields, or else an open/close pair
			// around each child's output.
			if (node.isRoot()) {
				sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
				Root root = node.getRootClass().getAnnotation(Root.class);
				ImanageAPIDescription des = node.getRootClass().getAnnotation(ImanageAPIDescription.class);
				CheckDescriptionAnnotation(sb, des);
				if (node.getChildNodes() == null) {
					sb.append("<" + root.name().trim() + "/>");
				} else {
					sb.append("<" + root.name().trim() + ">");
					for (XMLNode child : node.getChildNodes()) {
						sb.append(convertXMLNodeToXML(child));
					}
					sb.append("</" + root.name().trim() + ">");
				}
			} else if (node.getCurrentField().isAnnotationPresent(Element.class)) {
				// For an @Element field the field's own description wins; without one, the
				// description on the field's type is used instead.
				Element element = node.getCurrentField().getAnnotation(Element.class);
				ImanageAPIDescription Fildes = node.getCurrentField().getAnnotation(ImanageAPIDescription.class);
				ImanageAPIDescription Classes = node.getRootClass().getAnnotation(ImanageAPIDescription.class);
				if (Fildes != null) {
					CheckDescriptionAnnotation(sb, Fildes);
				} else {
					CheckDescriptionAnnotation(sb, Classes);
				}
				// Comments always come before the tag they describe, description first, then the
				// required marker.
				CheckRequired(sb, element.required());
				String name = element.name().trim();
				if (name.isEmpty()) {
					name = node.getCurrentField().getName();
				}
				if (node.getChildNodes() == null) {
					sb.append("<" + name + "/>");
				} else {
					sb.append("<" + name + ">");
					for (XMLNode child : node.getChildNodes()) {
						sb.append(convertXMLNodeToXML(child));
					}
					sb.append("</" + name + ">");
				}
			} else if (node.getCurrentField().isAnnotationPresent(ElementList.class)) {
				// A list field is written as the list element wrapping one sample entry named by
				// the entry class's @Root, so that class must carry @Root. Example: TotalTax's
				// taxItems gives <taxItems><item>...</item></taxItems>, because Tax has @Root(name
				// = "item").
				ElementList elements = node.getCurrentField().getAnnotation(ElementList.class);
				Root root = node.getRootClass().getAnnotation(Root.class);
				ImanageAPIDescription Fildes = node.getCurrentField().getAnnotation(ImanageAPIDescription.class);
				ImanageAPIDescription Classes = node.getRootClass().getAnnotation(ImanageAPIDescription.class);
				CheckDescriptionAnnotation(sb, Fildes);
				CheckRequired(sb, elements.required());
				if (node.getChildNodes() == null) {
					sb.append("<" + elements.name().trim() + ">");
					CheckDescriptionAnnotation(sb, Classes);
					sb.append("<" + root.name().trim() + "/>");
					sb.append("</" + elements.name().trim() + ">");
				} else {
					sb.append("<" + elements.name().trim() + ">");
					CheckDescriptionAnnotation(sb, Classes);
					sb.append("<" + root.name().trim() + ">");
					for (XMLNode child : node.getChildNodes()) {
						sb.append(convertXMLNodeToXML(child));
					}
					sb.append("</" + root.name().trim() + ">");
					sb.append("</" + elements.name().trim() + ">");
				}
			}
			// Child nodes are only created for annotated fields, so one of the branches above
			// always applies to a child.
			return sb.toString();
		}

		/**
		 * 
		 * getAllFieldsList:( 返回当前类实例下的 属性数组). <br/>
		 * 
		 * @param cls
		 *            对象类.
		 * @return Field数组.
		 */
		public static Field[] getAllFieldsList(final Class<?> cls) {

			List<Field> allFields = new ArrayList<Field>();
			Class<?> currentClass = cls;
			while (currentClass != null) {
				final Field[] declaredFields = currentClass.getDeclaredFields();
				List<Field> lst = new ArrayList<Field>();
				for (Field field : declaredFields) {
					if (field.isAnnotationPresent(Element.class) || field.isAnnotationPresent(ElementList.class)) {
						lst.add(field);
					}
				}
				// Each class's matching fields are inserted at the front, so after climbing the
				// hierarchy superclass fields come first, each class in the order
				// getDeclaredFields returns them.
				allFields.addAll(0, lst);
				currentClass = currentClass.getSuperclass();
			}
			// Returns null rather than an empty array when no annotated fields exist; getChild
			// turns this into a null child list, which the converter writes as a self-closing tag.
			if (allFields != null && allFields.size() != 0) {
				Field[] fieldArr = new Field[allFields.size()];
				return allFields.toArray(fieldArr);
			} else {
				return null;
			}
		}

		/**
		 * 
		 * CheckDescriptionAnnotation:( API描述). <br/>
		 * 
		 * @param sb
		 *            缓存.
		 * @param des
		 *            描述对象.
		 */
		private static void CheckDescriptionAnnotation(StringBuffer sb, ImanageAPIDescription des) {
			// A missing or empty description adds nothing; otherwise the text goes into an XML
			// comment verbatim, without escaping.
			if (sb != null && des != null && des.des() != null && !"".equals(des.des())) {
				sb.append("<!--" + des.des() + "-->");
			}
		}

		/**
		 * 
		 * CheckRequired:( 检查是否存在节点非空). <br/>
		 * 
		 * @param sb
		 *            缓存.
		 * @param required
		 *            Element 属性.
		 */
		private static void CheckRequired(StringBuffer sb, boolean required) {
			// Adds a marker comment only for elements declared required=true.
			if (required) {
				sb.append("<!--" + "[此节点解析不能空]" + "-->");
			}
		}

		/**
		 * 
		 * ClassName: XMLNode <br/>
		 * Function: 简单解析类及其的属性 转换为的XML抽象对象<br/>
		 * reason: 自动生成工具类的类xml串对象<br/>
		 */
		public static class XMLNode {
			// 子结构实例list
			private List<XMLNode> childNodes;
			// 当前类
			private Class<?> rootClass;
			// 当前对应类之前的 属性
			private Field currentField;
			// 是否是根节点
			private boolean isRoot;

			/**
			 * Only root nodes are built through this constructor; children always pass their field
			 * and false.
			 */
			XMLNode(Class<?> cls) {
				this(cls, null, true);
			}

			XMLNode(Class<?> cls, Field currentField, boolean isRoot) {
				this.isRoot = isRoot;
				this.rootClass = cls;
				this.currentField = currentField;
				// Children are built inside the constructor, so one call creates the whole tree;
				// field types must not lead back to a class already on the current path, or
				// construction never ends.
				this.childNodes = getChild(cls);
			}

			private List<XMLNode> getChild(Class<?> cls) {
				if (cls != null) {
					List<XMLNode> lst = new ArrayList<XMLNode>();
					Field[] tmp = getAllFieldsList(cls);
					if (tmp != null && tmp.length > 0) {
						for (Field field : tmp) {
							// A String field such as Tax's itemId yields a node whose class has no
							// annotated fields, so it has no children and prints as <itemId/>.
							if (field.isAnnotationPresent(Element.class)) {
								lst.add(new XMLNode(field.getType(), field, false));
							} else {
								if (field.isAnnotationPresent(ElementList.class)) {
									Type gType = field.getGenericType();
									// The cast requires the list field to be declared with a type
									// argument; List<Tax> yields a child node for Tax.
									ParameterizedType t = (ParameterizedType) gType;
									lst.add(new XMLNode((Class<?>) t.getActualTypeArguments()[0], field, false));
								}
							}
						}
					} else {
						return null;
					}
					return lst;
				} else {
					return null;
				}
			}

			public Class<?> getRootClass() {
				return rootClass;
			}

			public Field getCurrentField() {
				return currentField;
			}

			public List<XMLNode> getChildNodes() {
				return childNodes;
			}

			public boolean isRoot() {
				return isRoot;
			}
		}
	}
}
