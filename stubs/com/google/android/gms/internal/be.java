/* Stand-in for the games service library, which is not served: see README.md. */
package com.google.android.gms.internal;

/**
 * Builds an object's text from its class name and named values: Name{key=value, ...}.
 */
public final class be {

    private final StringBuilder text;
    private boolean first = true;

    private be(Object object) {
        text = new StringBuilder(object.getClass().getSimpleName()).append('{');
    }

    public static be a(Object object) {
        return new be(object);
    }

    public be a(String name, Object value) {
        if (!first) {
            text.append(", ");
        }
        first = false;
        text.append(name).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        return text.toString() + '}';
    }
}
