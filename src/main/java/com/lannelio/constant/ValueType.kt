/*
 * Declares the value kinds that ValueInfo carries; AttrTypeResolver writes their ordinals into
 * generated code, so their order matters.
 */
package com.lannelio.constant

/**
 * Kind of an attribute value in the layout XML. Plain values and resource references come before
 * ENUM and FLAG, so `valueType < ValueType.ENUM` tells them apart.
 */
enum class ValueType {
    NULL, SOURCE_STRING, REFERENCE_STRING, REFERENCE_BOOLEAN, REFERENCE_COLOR, REFERENCE_DIMEN, ENUM, FLAG
}
