/*
 * Holds a fixed version, 1.8.21, packed into one integer that drives comparison, equality and
 * hashing. Every instance has the same components, so all instances compare equal.
 */
package app.core

/**
 * 版本信息
 */
class VersionInfo : Comparable<VersionInfo> {

    /**
     * 主版本
     */
    @JvmField
    val major: Int = 1

    /**
     * 次版本
     */
    @JvmField
    val minor: Int = 8

    /**
     * 补丁版本
     */
    @JvmField
    val patch: Int = 21

    /**
     * 版本编码
     */
    @JvmField
    val versionCode: Int

    /**
     * Each component must fit in 8 bits so the packed fields cannot overlap; 1.8.21 packs to 65536
     * + 2048 + 21 = 67605.
     */
    init {
        if (major !in 0..255 ||
            minor !in 0..255 ||
            patch !in 0..255) {
            throw IllegalArgumentException("Version components are out of range: $major.$minor.$patch")
        }
        // 主、次、补丁版本各占 8 位
        versionCode = (major shl 8 shl 8) or (minor shl 8) or patch
    }

    override fun compareTo(other: VersionInfo): Int {
        // Subtraction cannot overflow here because every packed code stays below 2^24.
        return versionCode - other.versionCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VersionInfo) return false

        if (versionCode != other.versionCode) return false

        return true
    }

    override fun hashCode(): Int {
        return versionCode
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    companion object {

        /**
         * 当前版本
         */
        @JvmField
        val CURRENT = VersionInfo()
    }
}
