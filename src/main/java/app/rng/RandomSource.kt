package app.rng

import kotlin.random.Random

/**
 * Stands for kotlin.random.AbstractPlatformRandom, which the stdlib keeps internal: a Random drawing
 * its bits from the java.util.Random its subclass gives.
 */
abstract class RandomSource : Random() {
    abstract fun getRandom(): java.util.Random

    /**
     * Keeps the top bitCount bits of a 32-bit draw. The mask makes bitCount 0 yield 0.
     */
    override fun nextBits(bitCount: Int): Int = getRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
