/*
 * Computes a value on first access and caches it with double-checked locking, so the initializer
 * runs at most once across threads. GameConfig.UNINITIALIZED, compared by identity, marks the
 * empty state. Serialization writes an already computed InitializedLazyImpl instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import java.io.Serializable
import kotlin.InitializedLazyImpl
import config.GameConfig

/**
 * 惰性初始化
 */
class LazyValue<T>(

    /**
     * The initializer function.
     */
    initializer: () -> T

): Lazy<T>, Serializable {

    private var initializer: (() -> T)? = initializer

    @Volatile
    private var _value: Any? = GameConfig.UNINITIALIZED

    private val lock = this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== GameConfig.UNINITIALIZED) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            // Under the lock, _value is checked again because another thread may have filled it
            // after the unlocked read. If the initializer throws, _value stays unset and the
            // initializer is kept, so the next access tries again.
            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== GameConfig.UNINITIALIZED) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== GameConfig.UNINITIALIZED

    override fun toString(): String = if (_value !== GameConfig.UNINITIALIZED) value.toString() else "Lazy value not initialized yet."

    private fun writeReplace(): Any = InitializedLazyImpl(value)
}
