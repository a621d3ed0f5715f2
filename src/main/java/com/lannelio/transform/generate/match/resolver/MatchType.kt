/*
 * Tells whether a resolver could turn an attribute value into code.
 */
package com.lannelio.transform.generate.match.resolver

enum class MatchType {
    MATCH, UN_MATCH
}
