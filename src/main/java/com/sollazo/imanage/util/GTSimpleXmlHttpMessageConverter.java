/*
 * Spring message converter that turns an XML response body into an object with the Simple XML
 * serializer. When reading fails, it raises an error whose message carries the response text and
 * the request that produced it. The URL, form map and XmlRequest given to the first constructor
 * are kept only for that message; the other two constructors leave them null. readInternal reads
 * the whole body as a string using getCharset, deserializes it and checks the result type. On
 * failure, getRequestInfo formats the request context.
 */
package com.sollazo.imanage.util;

import com.sollazo.imanage.xml.request.XmlRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Set;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.springframework.beans.TypeMismatchException;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpInputMessage;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.util.FileCopyUtils;
import org.springframework.util.MultiValueMap;

public class GTSimpleXmlHttpMessageConverter extends SimpleXmlHttpMessageConverter {

	private static final boolean LOG_INFO = false;
	
	private String _requestUrl;
	
	private MultiValueMap<String, Object> _requestMap;
	
	private XmlRequest _xmlRequest;
	
	private Serializer _serializer;
	
	
	public GTSimpleXmlHttpMessageConverter(String requestUrl,
			MultiValueMap<String, Object> requestMap, XmlRequest xmlRequest) {
		// Chains through the no-argument constructor, so a fresh Persister is both passed to the
		// superclass and kept in _serializer.
		this();
		this._requestUrl = requestUrl;
		this._requestMap = requestMap;
		this._xmlRequest = xmlRequest;
	}
	/**
	 * Create default a
	 * {@link org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter} object.
	 */
	public GTSimpleXmlHttpMessageConverter() {
		this(new Persister());
	}

	/**
	 * Create a new {@link SimpleXmlHttpMessageConverter} using a
	 * {@link org.simpleframework.xml.Serializer} implementation.
	 *
	 * @param serializer an instance of the Simple XML {@link org.simpleframework.xml.Serializer}
	 *                   class.
	 */
	public GTSimpleXmlHttpMessageConverter(Serializer serializer) {
		super(serializer);
		this._serializer = serializer;
	}
	
	/**
	 * Lists each map key with its value and serializes the XmlRequest again with the same
	 * serializer. A failure there is written into the text instead of thrown, so building the
	 * error message cannot itself fail.
	 */
	private String getRequestInfo() {
		StringBuilder info = new StringBuilder();
		info.append("\n\trequestUrl: ");
		info.append(this._requestUrl);
		
		if (this._requestMap != null && !this._requestMap.isEmpty()) {
			info.append("\n\trequestMap {");
			Set<String> keys = this._requestMap.keySet();
			for (String key : keys) {
				info.append("\n\t\t");
				info.append(key);
				info.append(":");
				info.append(this._requestMap.get(key));
			}
		}
		
		if (this._xmlRequest != null) {
			info.append("\n\txmlRequest {");
			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				this._serializer.write(_xmlRequest, bos);
				info.append("\n\t\t");
				info.append(bos.toString());
			} catch (Exception e) {
				info.append( "\n\t\t serializer XmlRequest error: " + e.getLocalizedMessage());
			}
			info.append("\n\t}");
		}
		
		return info.toString();
	}
	
	@Override
	protected Object readInternal(Class<? extends Object> clazz, HttpInputMessage inputMessage)
			throws IOException, HttpMessageNotReadableException {
		InputStream bodyInputStream = inputMessage.getBody();
		Charset bodyCharset = this.getCharset(inputMessage.getHeaders());
		String xmlStr = null; 
		try {
			// The body is read fully into xmlStr first so it can be quoted in the error message;
			// if reading fails, the message shows null.
			xmlStr = FileCopyUtils.copyToString(new InputStreamReader(bodyInputStream, bodyCharset));
			
			Object result = this._serializer.read(clazz, xmlStr);
			if (clazz.isInstance(result)) {
				return result;
			}
			else {
				throw new TypeMismatchException(result, clazz);
			}
		} catch (Exception e) {
			// Every failure, including the type check above, is reported as
			// HttpMessageNotReadableException with the original exception as its cause.
			throw new HttpMessageNotReadableException("Could not read [" + clazz + "], \nRequest Info: " + getRequestInfo() + "\nResponse XML: " + xmlStr, e);
		}
	}
	
	/**
	 * Falls back to DEFAULT_CHARSET when there are no headers, no content type or no charset
	 * parameter.
	 */
	protected Charset getCharset(HttpHeaders headers) {
		if(headers == null || headers.getContentType() == null || headers.getContentType().getCharSet() == null)
			return DEFAULT_CHARSET;
		return headers.getContentType().getCharSet();
	}
}
