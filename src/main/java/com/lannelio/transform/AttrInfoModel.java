/*
 * Parses an attrs.xml format string once and answers whether a given format name is among its
 * parts. Value resolvers use it to check whether an attribute allows a kind of value before
 * writing code for it.
 */
package com.lannelio.transform;

import java.util.Arrays;
import java.util.List;

/**
 * An attribute's format from attrs.xml, such as "dimension|reference". Each isX tells whether its
 * name is one of the parts.
 */
public class AttrInfoModel {
    private final List<String> formats;

    public AttrInfoModel(String format) {
        // Splits on a literal pipe, escaped because split takes a regex. Matching is exact and
        // case-sensitive, so " reference" with a space is not found, and an empty format yields
        // one empty part, which makes every check false.
        formats = Arrays.asList(format.split("\\|"));
    }

    public boolean isReference() {
        return formats.contains("reference");
    }

    public boolean isColor() {
        return formats.contains("color");
    }

    public boolean isBoolean() {
        return formats.contains("boolean");
    }

    public boolean isDimension() {
        return formats.contains("dimension");
    }

    public boolean isFloat() {
        return formats.contains("float");
    }

    public boolean isInteger() {
        return formats.contains("integer");
    }

    public boolean isFraction() {
        return formats.contains("fraction");
    }

    public boolean isEnum() {
        return formats.contains("enum");
    }

    /**
     * The part looked for is "flags", so a format written as "flag" answers false.
     */
    public boolean isFlag() {
        return formats.contains("flags");
    }
}
