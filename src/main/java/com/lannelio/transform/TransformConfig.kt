/*
 * Carries one mutable setting, projectDebuggable, which defaults to true.
 */
package com.lannelio.transform

/**
 * Declared var, so callers can change it after construction.
 */
data class TransformConfig(var projectDebuggable: Boolean = true)
