// Stand-in for the Play services object wrapper: a(Object) wraps an object, a(c_2) unwraps it.
package com.google.android.gms.b;

public final class e implements c_2 {
    private final Object a;

    private e(final Object object) {
        this.a = object;
    }

    public static c_2 a(final Object object) {
        return new e(object);
    }

    public static Object a(final c_2 wrapper) {
        return ((e) wrapper).a;
    }
}
