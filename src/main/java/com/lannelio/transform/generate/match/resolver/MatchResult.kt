/*
 * Holds a resolver outcome: match type, generated code, optional ignore info, base-type flag.
 */
package com.lannelio.transform.generate.match.resolver

import com.lannelio.transform.generate.ViewGenResultInfo

data class MatchResult(
    val matchType: MatchType,
    val result: String,
    val ignoreInfo: ViewGenResultInfo? = null,
    val useBaseTypeValue: Boolean = true,
)
