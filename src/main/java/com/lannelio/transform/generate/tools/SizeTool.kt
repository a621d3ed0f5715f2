/*
 * Turns a number and a unit into either the name of a size field or the Java expression that fills
 * that field on the device. The resolver tests show the name used in the attribute body, with name
 * and expression stored in FieldInfo.sizeMap. Each distinct combination of unit, number and int or
 * float is therefore computed once per class.
 */
package com.lannelio.transform.generate.tools

/**
 * Names the size fields of a generated class and writes the Java expressions that compute them on
 * the device from a number of a unit.
 */
object SizeTool {
    /**
     * The dp group passes DIP, the platform's unit constant, so dp values get dip in their field
     * names.
     */
    fun makeDpFieldFloat(number: String) = make("DIP", number, isInt = false, isField = true)
    fun makeDpFieldInt(number: String) = make("DIP", number, isInt = true, isField = true)
    fun makeDpValueFloat(number: String) = make("DIP", number, isInt = false, isField = false)
    fun makeDpValueInt(number: String) = make("DIP", number, isInt = true, isField = false)

    fun makeSpFieldFloat(number: String) = make("SP", number, isInt = false, isField = true)
    fun makeSpFieldInt(number: String) = make("SP", number, isInt = true, isField = true)
    fun makeSpValueFloat(number: String) = make("SP", number, isInt = false, isField = false)
    fun makeSpValueInt(number: String) = make("SP", number, isInt = true, isField = false)

    fun makeMMFieldFloat(number: String) = make("MM", number, isInt = false, isField = true)
    fun makeMMFieldInt(number: String) = make("MM", number, isInt = true, isField = true)
    fun makeMMValueFloat(number: String) = make("MM", number, isInt = false, isField = false)
    fun makeMMValueInt(number: String) = make("MM", number, isInt = true, isField = false)

    fun makePTFieldFloat(number: String) = make("PT", number, isInt = false, isField = true)
    fun makePTFieldInt(number: String) = make("PT", number, isInt = true, isField = true)
    fun makePTValueFloat(number: String) = make("PT", number, isInt = false, isField = false)
    fun makePTValueInt(number: String) = make("PT", number, isInt = true, isField = false)

    fun makeINFieldFloat(number: String) = make("IN", number, isInt = false, isField = true)
    fun makeINFieldInt(number: String) = make("IN", number, isInt = true, isField = true)
    fun makeINValueFloat(number: String) = make("IN", number, isInt = false, isField = false)
    fun makeINValueInt(number: String) = make("IN", number, isInt = true, isField = false)

    /**
     * The field name spells the sign and the point as letters: "-2.5" in dp as float gives
     * "__size_dip_m2p5_float". The value is rounded to whole pixels for an int.
     */
    private fun make(unit: String, number: String, isInt: Boolean, isField: Boolean): String {
        if (isField) {
            // Only the sign and the point are rewritten: "+3" gives "a3" and "1.5" gives "1p5",
            // while other text is kept as it is.
            val name = number.replace("-", "m").replace("+", "a").replace(".", "p")
            return "__size_${unit.lowercase()}_${name}_${if (isInt) "int" else "float"}"
        }
        // The number goes in as a float literal, "7" as "7f", and the unit completes the constant
        // name, so MM gives COMPLEX_UNIT_MM.
        val value = "android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_$unit, " +
                "${number}f, ___resources.getDisplayMetrics())"
        // Int fields wrap the pixel result in Math.round, so 2.4 pixels becomes 2 and 2.5 becomes
        // 3.
        return if (isInt) "Math.round($value)" else value
    }
}
