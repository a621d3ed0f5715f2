/*
 * Declares a file-private limit of 300, INCLUDE_LOOP_COUNT_LIMIT.
 */
package com.lannelio.transform.generate

private const val INCLUDE_LOOP_COUNT_LIMIT = 300
