/*
 * Reports a generation outcome for one layout file, with a readable message.
 */
package com.lannelio.transform.generate

data class ViewGenResultInfo(
    val genResult: GenResult,
    val layoutName: String,
    val layoutType: String,
    val message: String
)
