/*
 * Checks that clearDataBinding leaves the info equal to one built from its first constructor
 * argument alone, so the other fields are back at their defaults.
 */
package com.lannelio.transform.generate

import groovy.xml.QName
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class DataBindingAttrResolveInfoTest {

    @Test
    fun clearDataBindingKeepsTheCount() {
        val info = DataBindingAttrResolveInfo(3, QName("layout"), "@{user.name}", true)

        info.clearDataBinding()

        assertEquals(DataBindingAttrResolveInfo(3), info)
    }
}
