/*
 * Holds mutable state while data binding attributes are resolved, with a count that survives
 * resets.
 */
package com.lannelio.transform.generate

import groovy.xml.QName

data class DataBindingAttrResolveInfo(
    var dataBindingCount: Int, var tagNode: QName? = null, var tagValue: String? = null,  var useDataBinding: Boolean = false) {
    /**
     * Resets only the tag node, tag value and flag; dataBindingCount keeps its value.
     */
    fun clearDataBinding() {
        tagNode = null
        tagValue = null
        useDataBinding = false
    }
}
