// Stand-in for the CARTO Mobile SDK's Variant (the SDK is native and not served here): a plain
// value (null, string, boolean, long, double or array) kept as element metadata, written from the
// app's callers. Reading a missing or other-typed value gives "", false or 0 as the SDK does.
package com.carto.core;

public class Variant {
    private final Object value;

    public Variant() {
        value = null;
    }

    public Variant(String value) {
        this.value = value;
    }

    public Variant(boolean value) {
        this.value = value;
    }

    public Variant(long value) {
        this.value = value;
    }

    public Variant(double value) {
        this.value = value;
    }

    public Variant(VariantVector value) {
        this.value = value;
    }

    public String getString() {
        if (value instanceof String) return (String) value;
        return value == null ? "" : toString();
    }

    public boolean getBool() {
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof Number) return ((Number) value).doubleValue() != 0;
        return false;
    }

    public long getLong() {
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Boolean) return (Boolean) value ? 1 : 0;
        return 0;
    }

    public double getDouble() {
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof Boolean) return (Boolean) value ? 1 : 0;
        return 0;
    }

    @Override
    public String toString() {
        if (value instanceof String) return "\"" + value + "\"";
        return String.valueOf(value);
    }
}
