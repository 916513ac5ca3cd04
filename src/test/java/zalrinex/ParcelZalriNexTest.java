/*
 * Writes fields 1, 2 and 3 into one Parcel, rewinds it and reads back with a second instance,
 * checking that asking for id 3 skips field 2, a null byte array returns null, and an unwritten id
 * is absent.
 */
package zalrinex;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ParcelZalriNexTest {

    @Test
    public void fieldsAreReadBackByIdAndOnesNotAskedForAreSkipped() {
        Parcel parcel = Parcel.obtain();
        ParcelZalriNex out = new ParcelZalriNex(parcel);
        out.o(1);
        out.s(42);
        out.o(2);
        out.v("not read");
        out.q(new byte[] {1, 2, 3});
        out.o(3);
        out.q(null);
        out.p(true);
        out.writeFieldLength();

        // The reader shares the writer's Parcel, so without rewinding it would start reading past
        // the written data.
        parcel.setDataPosition(0);
        ParcelZalriNex in = new ParcelZalriNex(parcel);
        assertTrue(in.i(1));
        assertEquals(42, in.j());
        assertTrue(in.i(3));
        assertNull(in.g());
        assertTrue(in.e());
        assertFalse(in.i(4));
        parcel.recycle();
    }
}
