/*
 * Builds adapters for Map types. The factory resolves the key and value types, picks a key
 * adapter, and gets a value adapter and a map constructor for the inner adapter. Reading accepts
 * either a BEGIN_ARRAY form of nested key/value pairs or a name/value form, and rejects repeated
 * keys. Writing uses member names built from String.valueOf unless the constructor flag is set;
 * with the flag, any key element reporting g() or h() switches the whole map to the paired form.
 */
package com.google.gson.internal.a;

import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.b_2;
import com.google.gson.q;
import com.google.gson.r;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapts maps to objects.
 *
 */
public final class g implements r {
    private final com.google.gson.internal.c b;
    /**
     * Copied from complexMapKeySerialization; when false, the writer never inspects key elements.
     */
    final boolean a_4;

    public g(com.google.gson.internal.c constructorConstructor,
             boolean complexMapKeySerialization) {
        this.b = constructorConstructor;
        this.a_4 = complexMapKeySerialization;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public <T> q<T> a(com.google.gson.e gson, com.google.gson.b.a<T> typeToken) {
        Type type = typeToken.b();

        Class<? super T> rawType = typeToken.a();
        if (!Map.class.isAssignableFrom(rawType)) {
            return null;
        }

        // Index 0 holds the key type and index 1 the value type, for example String and Integer
        // for Map<String, Integer>.
        Type[] keyAndValueTypes = b_2.b(type, b_2.e(type));
        q<?> keyAdapter = a(gson, keyAndValueTypes[0]);
        q<?> valueAdapter = gson.a(com.google.gson.b.a.a(keyAndValueTypes[1]));
        com.google.gson.internal.g<T> constructor = b.a(typeToken);

        q<T> result = new a(gson, keyAndValueTypes[0], keyAdapter,
                keyAndValueTypes[1], valueAdapter, constructor);
        return result;
    }

    // Boolean keys are written as strings
    private q<?> a(com.google.gson.e context, Type keyType) {
        return (keyType == boolean.class || keyType == Boolean.class)
                ? n.f
                : context.a(com.google.gson.b.a.a(keyType));
    }

    private final class a<K, V> extends q<Map<K, V>> {
        private final q<K> b;
        private final q<V> c;
        private final com.google.gson.internal.g<? extends Map<K, V>> d;

        public a(com.google.gson.e context, Type keyType, q<K> keyTypeAdapter,
                 Type valueType, q<V> valueTypeAdapter,
                 com.google.gson.internal.g<? extends Map<K, V>> constructor) {
            this.b =
                    new m<K>(context, keyTypeAdapter, keyType);
            this.c =
                    new m<V>(context, valueTypeAdapter, valueType);
            this.d = constructor;
        }

        @Override
        public Map<K, V> b(com.google.gson.stream.a in) throws IOException {
            JsonToken peek = in.f();
            if (peek == JsonToken.NULL) {
                in.j();
                return null;
            }

            Map<K, V> map = d.a();

            // Paired form: each entry is its own nested array holding the key and then the value,
            // for example [[1,"a"],[2,"b"]] for keys 1 and 2.
            if (peek == JsonToken.BEGIN_ARRAY) {
                in.a();
                while (in.e()) {
                    in.a();
                    K key = b.b(in);
                    V value = c.b(in);
                    // put returns the value it replaced, so a key seen earlier with a non-null
                    // value fails the read, as with [[1,"a"],[1,"b"]].
                    V replaced = map.put(key, value);
                    if (replaced != null) {
                        throw new JsonSyntaxException("duplicate key: " + key);
                    }
                    in.b();
                }
                in.b();
            } else {
                in.c();
                while (in.e()) {
                    com.google.gson.internal.f.a.a(in);
                    K key = b.b(in);
                    V value = c.b(in);
                    // The same duplicate rule applies in the name/value form: {"a":1,"a":2} fails
                    // on the second "a".
                    V replaced = map.put(key, value);
                    if (replaced != null) {
                        throw new JsonSyntaxException("duplicate key: " + key);
                    }
                }
                in.d();
            }
            return map;
        }

        @Override
        public void a(com.google.gson.stream.b out, Map<K, V> map) throws IOException {
            if (map == null) {
                out.f();
                return;
            }

            // Without the flag, every key goes through String.valueOf: an Integer key 7 becomes
            // "7", a null key becomes "null", and any other object uses its toString.
            if (!a_4) {
                out.d();
                for (Map.Entry<K, V> entry : map.entrySet()) {
                    out.a(String.valueOf(entry.getKey()));
                    c.a(out, entry.getValue());
                }
                out.e();
                return;
            }

            boolean hasComplexKeys = false;
            // Keys are converted to elements once and values are kept in a parallel list, because
            // the output form can be chosen only after every key has been checked.
            List<com.google.gson.k> keys = new ArrayList<com.google.gson.k>(map.size());

            List<V> values = new ArrayList<V>(map.size());
            for (Map.Entry<K, V> entry : map.entrySet()) {
                com.google.gson.k keyElement = b.a(entry.getKey());
                keys.add(keyElement);
                values.add(entry.getValue());
                // A single key reporting g() or h() is enough to switch the whole map; |= keeps
                // the flag set once it is raised.
                hasComplexKeys |= keyElement.g() || keyElement.h();
            }

            if (hasComplexKeys) {
                out.b();
                for (int i = 0, size = keys.size(); i < size; i++) {
                    out.b();
                    // Each key element is written through com.google.gson.internal.j.a inside its
                    // pair, before its value.
                    com.google.gson.internal.j.a(keys.get(i), out);
                    c.a(out, values.get(i));
                    out.c();
                }
                out.c();
            } else {
                out.d();
                for (int i = 0, size = keys.size(); i < size; i++) {
                    out.a(a(keys.get(i)));
                    c.a(out, values.get(i));
                }
                out.e();
            }
        }

        /**
         * Builds a member name: for i() it takes the primitive and returns String.valueOf of a(),
         * Boolean.toString of f(), or b(), whichever of p(), o() or q() holds first; j() yields
         * "null". For example, a primitive passing o() with f() true gives "true". Any other
         * element ends in an AssertionError.
         */
        private String a(com.google.gson.k keyElement) {
            if (keyElement.i()) {
                com.google.gson.n primitive = keyElement.m();
                if (primitive.p()) {
                    return String.valueOf(primitive.a());
                } else if (primitive.o()) {
                    return Boolean.toString(primitive.f());
                } else if (primitive.q()) {
                    return primitive.b();
                }
                throw new AssertionError();
            } else if (keyElement.j()) {
                return "null";
            }
            throw new AssertionError();
        }
    }
}
