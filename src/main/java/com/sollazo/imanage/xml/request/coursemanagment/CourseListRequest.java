/*
 * Adds no elements of its own; it is an XmlListRequest written under a reqValue root.
 */
package com.sollazo.imanage.xml.request.coursemanagment;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class CourseListRequest extends XmlListRequest {
}
