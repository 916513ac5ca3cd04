/*
 * Checks LazyValue, UnitValue and VersionInfo against kotlin-stdlib's Lazy, Unit and KotlinVersion
 * by their text, hash, equality and ordering. It also checks that LazyValue keeps its computed
 * value through Java serialization.
 */
package app.core;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import kotlin.KotlinVersion;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import static org.junit.Assert.*;

/** The copies of kotlin-stdlib types do what the originals do. */
public class CoreTest {

    @Test
    public void lazyValueRunsItsInitializerOnceAndSerializesItsValue() throws Exception {
        // A one-slot array lets the lambda count its runs. The text "v1" on both reads proves the
        // initializer ran once, although getValue is called twice.
        int[] runs = new int[1];
        LazyValue<String> lazy = new LazyValue<>(() -> "v" + ++runs[0]);
        // Before the first read, the text must match the stdlib's text for a lazy value that has
        // not run yet.
        assertEquals(LazyKt.lazy(() -> "v").toString(), lazy.toString());
        assertFalse(lazy.isInitialized());
        assertEquals("v1", lazy.getValue());
        assertEquals("v1", lazy.getValue());
        assertTrue(lazy.isInitialized());
        assertEquals("v1", lazy.toString());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(lazy);
        Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("v1", ((Lazy<?>) read).getValue());
    }

    @Test
    public void unitAndVersionMatchTheStdlib() {
        assertEquals(Unit.INSTANCE.toString(), UnitValue.INSTANCE.toString());
        KotlinVersion stdlib = new KotlinVersion(1, 8, 21);
        assertEquals(stdlib.toString(), VersionInfo.CURRENT.toString());
        // The expected versionCode is KotlinVersion's hash for 1.8.21.
        assertEquals(stdlib.hashCode(), VersionInfo.CURRENT.versionCode);
        assertEquals(VersionInfo.CURRENT, new VersionInfo());
        assertEquals(0, VersionInfo.CURRENT.compareTo(new VersionInfo()));
    }
}
