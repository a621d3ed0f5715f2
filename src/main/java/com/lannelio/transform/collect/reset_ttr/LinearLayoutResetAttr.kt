/*
 * Singleton map holding one key, android:layout_weight, with an empty value.
 */
package com.lannelio.transform.collect.reset_ttr

import java.util.HashMap

object LinearLayoutResetAttr {
    val map = HashMap<String, String>().apply {
        put("android:layout_weight", "")
    }
}
