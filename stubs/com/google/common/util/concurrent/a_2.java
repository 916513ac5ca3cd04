// Compile stub of Guava's ListenableFuture under the R8 name a_2 the decompiled code uses (Guava is not a dependency of this build); holds only what the game's merged classes use.
package com.google.common.util.concurrent;

import java.util.concurrent.Future;

public interface a_2<V> extends Future<V> {
}
