/*
 * Runs standalone to read an XML file from a fixed local path into an XmlResponse with the Simple
 * XML Persister, then prints the number of errors in its status.
 */
package com.sollazo.imanage.test;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.io.File;

import org.simpleframework.xml.core.Persister;

public class TestDate {

	public static void main(String[] args) {
		Persister serializer = new Persister();
		File source = new File("e:/text.xml");
		try {
			XmlResponse read = serializer.read(XmlResponse.class, source);
			// Any read or parse failure goes to the catch block, which prints the stack trace
			// instead of a count.
			System.out.println(read.getStatus().getErrors().size());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
