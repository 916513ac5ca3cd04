/*
 * Backs RandomSource with ThreadLocalRandom, fetching the calling thread's generator on every
 * call, so one instance can be shared across threads.
 */
package app.random

import app.rng.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSource() {
    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }

    override fun nextDouble(maxValue: Double): Double {
        return ThreadLocalRandom.current().nextDouble(maxValue)
    }

    /**
     * The upper bound is exclusive, so nextInt(1, 6) yields 1 to 5. minValue must be below
     * maxValue.
     */
    override fun nextInt(minValue: Int, maxValue: Int): Int {
        return ThreadLocalRandom.current().nextInt(minValue, maxValue)
    }

    override fun nextLong(maxValue: Long): Long {
        return ThreadLocalRandom.current().nextLong(maxValue)
    }

    override fun nextLong(minValue: Long, maxValue: Long): Long {
        return ThreadLocalRandom.current().nextLong(minValue, maxValue)
    }
}
