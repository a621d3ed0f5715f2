/*
 * Groups layout infos into a map by name, then type, first setting each info's resourceTypeName
 * from the lookup, or empty if absent.
 */
package com.lannelio.transform.collect

import com.lannelio.transform.generate.model.LayoutFileInfo

import java.util.HashMap

class LayoutFileInfoCollector {

    /**
     * Cleared and refilled by each collect call, which returns this same instance.
     */
    private val layoutInfoMap =
        HashMap<String, HashMap<String, LayoutFileInfo>>()

    fun collect(
        mergeLayoutList: List<LayoutFileInfo>,
        layoutTypeInfoMap: Map<String, Map<String, String>>
    ): HashMap<String, HashMap<String, LayoutFileInfo>> {
        layoutInfoMap.clear()
        mergeLayoutList.forEach { xmlTypeInfo ->
            xmlTypeInfo.resourceTypeName = layoutTypeInfoMap[xmlTypeInfo.name]?.get(xmlTypeInfo.type) ?: ""
            val layoutNameMap = layoutInfoMap[xmlTypeInfo.name]
            if (layoutNameMap != null) {
                // A repeated name and type replaces the earlier info; the last one wins.
                layoutNameMap[xmlTypeInfo.type] = xmlTypeInfo
            } else {
                layoutInfoMap[xmlTypeInfo.name] =
                    HashMap<String, LayoutFileInfo>().apply { put(xmlTypeInfo.type, xmlTypeInfo) }
            }
        }
        return layoutInfoMap
    }
}
