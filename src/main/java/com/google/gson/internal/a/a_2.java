/*
 * Converts between JSON arrays and Java arrays of a given component class using
 * java.lang.reflect.Array. The static factory accepts only array types and builds the adapter from
 * the component class and the component's adapter. Reading gathers elements into a list before
 * allocating the array; writing walks the array by index.
 */
package com.google.gson.internal.a;

import com.google.gson.b.a;
import com.google.gson.internal.b_2;
import com.google.gson.q;
import com.google.gson.r;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapt an array of objects.
 *
 */
public final class a_2<E> extends q<Object> {

    public static final r a_4 = new r() {
        @Override
        public <T> q<T> a(com.google.gson.e gson, a<T> typeToken) {
            Type type = typeToken.b();
            // Accepts generic array types such as T[] or List<String>[] as well as plain array
            // classes; any other type gets null.
            if (!(type instanceof GenericArrayType || type instanceof Class && ((Class<?>) type).isArray())) {
                return null;
            }

            Type componentType = b_2.g(type);
            q<?> componentTypeAdapter = gson.a(a.a(componentType));
            return new a_2(gson, componentTypeAdapter, b_2.e(componentType));
        }
    };

    private final Class<E> b;
    private final q<E> c;

    public a_2(com.google.gson.e context,
               q<E> componentTypeAdapter, Class<E> componentType) {
        this.c =
                new m<E>(context, componentTypeAdapter, componentType);
        this.b = componentType;
    }

    @Override
    public Object b(com.google.gson.stream.a in) throws IOException {
        if (in.f() == JsonToken.NULL) {
            in.j();
            return null;
        }

        // The element count is unknown until the array ends, so elements go into a list first and
        // an array of the exact size is made afterwards.
        List<E> list = new ArrayList<E>();
        in.a();
        while (in.e()) {
            E instance = c.b(in);
            list.add(instance);
        }
        in.b();

        int size = list.size();
        // Array.newInstance with the component class gives an array of that runtime type; for
        // example, three elements read with a String component give a String[3].
        Object array = Array.newInstance(b, size);
        for (int i = 0; i < size; i++) {
            Array.set(array, i, list.get(i));
        }
        return array;
    }

    @Override
    public void a(com.google.gson.stream.b out, Object array) throws IOException {
        if (array == null) {
            out.f();
            return;
        }

        out.b();
        // Array.getLength and Array.get work for any array type, so this one loop handles every
        // component class.
        int length = Array.getLength(array);
        for (int i = 0; i < length; i++) {
            @SuppressWarnings("unchecked")
                    E value = (E) Array.get(array, i);
            c.a(out, value);
        }
        out.c();
    }
}
