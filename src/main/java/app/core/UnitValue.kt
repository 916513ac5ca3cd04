/*
 * Singleton whose only behavior is printing as "kotlin.Unit".
 */
package app.core

/**
 * Unit值
 */
object UnitValue {

    override fun toString(): String {
        return "kotlin.Unit"
    }
}
