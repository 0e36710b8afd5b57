/*
 * Reads and writes java.util.Date values as text using a fixed list of DateFormat instances.
 * Parsing tries each format in turn and then falls back to a separate parser. Formatting always
 * uses the first, US-locale format, so the written text does not depend on the default locale.
 */
package com.google.gson.internal.a;

import com.google.gson.JsonSyntaxException;
import com.google.gson.b.a;
import com.google.gson.q;
import com.google.gson.r;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adapts {@link Date} values.
 *
 */
public final class c extends q<Date> {
    public static final r a_4 = new r() {
        @SuppressWarnings("unchecked") // we use a runtime check to guarantee that 'T' is a java.util.Date
        @Override
        public <T> q<T> a(com.google.gson.e gson, a<T> typeToken) {
            // This is an exact class comparison, so subclasses such as java.sql.Timestamp do not
            // match and get null.
            return typeToken.a() == Date.class ? (q<T>) new c() : null;
        }
    };

    /**
     * Order matters: index 0 is both the first parse attempt and the only format used for output.
     */
    private final List<DateFormat> b = new ArrayList<DateFormat>();

    public c() {
        b.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US));
        if (!Locale.getDefault().equals(Locale.US)) {
            b.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT));
        }
        if (com.google.gson.internal.e.b()) {
            b.add(com.google.gson.internal.h.a(DateFormat.DEFAULT, DateFormat.DEFAULT));
        }
    }

    @Override
    public Date b(com.google.gson.stream.a in) throws IOException {
        if (in.f() == JsonToken.NULL) {
            in.j();
            return null;
        }
        return a(in.h());
    }

    /**
     * Synchronized because DateFormat instances hold mutable state and every call on this adapter
     * shares this list.
     */
    private synchronized Date a(String s) {
        for (DateFormat dateFormat : b) {
            try {
                // The first format that parses wins; a ParseException just moves on to the next
                // format.
                return dateFormat.parse(s);
            } catch (ParseException ignored) {
            }
        }
        try {
            // Last attempt, starting at position 0; if it also fails, the input string is carried
            // in a JsonSyntaxException.
            return com.google.gson.internal.a.a.a.a(s, new ParsePosition(0));
        } catch (ParseException e) {
            throw new JsonSyntaxException(s, e);
        }
    }

    @Override
    public synchronized void a(com.google.gson.stream.b out, Date value) throws IOException {
        if (value == null) {
            out.f();
            return;
        }
        String dateFormatAsString = b.get(0).format(value);
        out.b(dateFormatAsString);
    }
}
