/*
 * Saves objects as JSON files and reads them back (serverinfo.json, account.json,
 * imanageCert.json). The mapping goes by fields, not getters and setters, because some getters
 * of Account read the database and some setters write it. Unknown properties are skipped, and
 * HttpClient cookies (an interface) are written as plain values and read back as
 * BasicClientCookie. A missing or unreadable file reads as null.
 */
package com.sollazo.imanage.persistencetool;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

public class JacksonMapper {
	private static final String TAG = "JacksonMapper";

	private static final ObjectMapper MAPPER = createMapper();

	private static ObjectMapper createMapper() {
		ObjectMapper mapper = new ObjectMapper();
		mapper.setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
		mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		mapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
		SimpleModule cookieModule = new SimpleModule("CookieModule");
		cookieModule.addSerializer(Cookie.class, new CookieSerializer());
		cookieModule.addDeserializer(Cookie.class, new CookieDeserializer());
		mapper.registerModule(cookieModule);
		return mapper;
	}

	/**
	 * @return the object read from file, or null when the file is missing or cannot be read
	 */
	public static <T> T readObjectFromFile(File file, Class<T> clazz) {
		if (file == null || !file.isFile()) {
			return null;
		}
		try {
			return MAPPER.readValue(file, clazz);
		} catch (Exception e) {
			Log.e(TAG, "read " + file.getName() + " failed", e);
			return null;
		}
	}

	public static void writeObjectJsonToFile(File file, Object obj) {
		try {
			MAPPER.writeValue(file, obj);
		} catch (Exception e) {
			Log.e(TAG, "write " + file.getName() + " failed", e);
		}
	}

	private static class CookieSerializer extends JsonSerializer<Cookie> {
		@Override
		public void serialize(Cookie cookie, JsonGenerator gen, SerializerProvider provider) throws IOException {
			gen.writeStartObject();
			gen.writeStringField("name", cookie.getName());
			gen.writeStringField("value", cookie.getValue());
			gen.writeStringField("domain", cookie.getDomain());
			gen.writeStringField("path", cookie.getPath());
			if (cookie.getExpiryDate() != null) {
				gen.writeNumberField("expiryDate", cookie.getExpiryDate().getTime());
			}
			gen.writeBooleanField("secure", cookie.isSecure());
			gen.writeNumberField("version", cookie.getVersion());
			gen.writeEndObject();
		}
	}

	private static class CookieDeserializer extends JsonDeserializer<Cookie> {
		@Override
		public Cookie deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
			JsonNode node = p.getCodec().readTree(p);
			BasicClientCookie cookie = new BasicClientCookie(text(node, "name"), text(node, "value"));
			cookie.setDomain(text(node, "domain"));
			cookie.setPath(text(node, "path"));
			if (node.hasNonNull("expiryDate")) {
				cookie.setExpiryDate(new Date(node.get("expiryDate").asLong()));
			}
			cookie.setSecure(node.path("secure").asBoolean(false));
			cookie.setVersion(node.path("version").asInt(0));
			return cookie;
		}

		private static String text(JsonNode node, String name) {
			return node.hasNonNull(name) ? node.get(name).asText() : null;
		}
	}
}
