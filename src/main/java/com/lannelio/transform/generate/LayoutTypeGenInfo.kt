/*
 * An immutable pair of a layout type string and an isMerge flag.
 */
package com.lannelio.transform.generate

data class LayoutTypeGenInfo(val layoutType: String, val isMerge: Boolean)
