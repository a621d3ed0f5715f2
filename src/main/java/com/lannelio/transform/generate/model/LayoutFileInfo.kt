package com.lannelio.transform.generate.model

/**
 * A layout file: its name and its folder type, e.g. "layout" or "layout-land".
 */
data class LayoutFileInfo(val name: String, val type: String, var resourceTypeName: String = "")
