/*
 * Builds adapters for any Collection type. The factory finds the element type, gets the element
 * adapter and a constructor for the concrete collection, and passes them to the inner adapter.
 * Reading asks that constructor for a collection and adds elements in stream order. Writing emits
 * elements in the collection's iteration order. A NULL token on read and a null collection on
 * write each take an early branch.
 */
package com.google.gson.internal.a;

import com.google.gson.internal.b_2;
import com.google.gson.q;
import com.google.gson.r;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;

/**
 * Adapt a homogeneous collection of objects.
 */
public final class b implements r {
    private final com.google.gson.internal.c a_4;

    public b(com.google.gson.internal.c constructorConstructor) {
        this.a_4 = constructorConstructor;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public <T> q<T> a(com.google.gson.e gson, com.google.gson.b.a<T> typeToken) {
        Type type = typeToken.b();

        Class<? super T> rawType = typeToken.a();
        // isAssignableFrom admits List, Set, Queue and their implementations; Map is not a
        // Collection, so it gets null.
        if (!Collection.class.isAssignableFrom(rawType)) {
            return null;
        }

        Type elementType = b_2.a(type, rawType);
        q<?> elementTypeAdapter = gson.a(com.google.gson.b.a.a(elementType));
        // Stored in the adapter and called once for each read.
        com.google.gson.internal.g<T> constructor = a_4.a(typeToken);

        q<T> result = new a(gson, elementType, elementTypeAdapter, constructor);
        return result;
    }

    private static final class a<E> extends q<Collection<E>> {
        private final q<E> a;
        private final com.google.gson.internal.g<? extends Collection<E>> b;

        public a(com.google.gson.e context, Type elementType,
                 q<E> elementTypeAdapter,
                 com.google.gson.internal.g<? extends Collection<E>> constructor) {
            this.a =
                    new m<E>(context, elementTypeAdapter, elementType);
            this.b = constructor;
        }

        @Override
        public Collection<E> b(com.google.gson.stream.a in) throws IOException {
            if (in.f() == JsonToken.NULL) {
                in.j();
                return null;
            }

            Collection<E> collection = b.a();
            in.a();
            while (in.e()) {
                E instance = a.b(in);
                // Elements are added in the order they appear; for a Set target, repeated values
                // collapse according to that Set's equals.
                collection.add(instance);
            }
            in.b();
            return collection;
        }

        @Override
        public void a(com.google.gson.stream.b out, Collection<E> collection) throws IOException {
            if (collection == null) {
                out.f();
                return;
            }

            out.b();
            // The collection's iteration order decides the output order; for example, a HashSet
            // may write elements in a different order than they were added.
            for (E element : collection) {
                a.a(out, element);
            }
            out.c();
        }
    }
}
