// Compile stub of an SDK type of unknown origin that the decompiler renamed into this invented package (the source behind MultiCallback kind 27's synchronized cache map); holds only what MultiCallback uses.
package app.cache;

public interface CacheSource {
}
