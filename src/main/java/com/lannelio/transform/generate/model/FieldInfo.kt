/*
 * Collects size field expressions that value resolvers add while generating a class.
 */
package com.lannelio.transform.generate.model

/**
 * The size fields of a generated class: field name to the Java expression that computes it, in
 * insertion order.
 */
class FieldInfo {
    val sizeMap = LinkedHashMap<String, String>()
}
