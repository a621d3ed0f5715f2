/*
 * Shares JavaPoet class names for four Android view types, built once, so that generated code can
 * reference them and get imports.
 */
package com.lannelio.transform.generate

import com.squareup.javapoet.ClassName

internal object MethodCreateClassHolder {
    /**
     * bestGuess splits the name at the capitalized segment, so the package is android.view.
     */
    val viewClass: ClassName = ClassName.bestGuess("android.view.View")
    val contextClass: ClassName = ClassName.bestGuess("android.content.Context")
    val inflateClass: ClassName = ClassName.bestGuess("android.view.LayoutInflater")
    val viewGroupClass: ClassName = ClassName.bestGuess("android.view.ViewGroup")
}
