/*
 * Reads and writes versioned fields over an Android Parcel. Each field begins with a two-int
 * header holding its total size and its id. o() opens a field, first filling in the size of the
 * previous one through writeFieldLength(). i() seeks a field by jumping from header to header
 * using those sizes. Most other overrides read or write a single value at the parcel's current
 * position, so reads must follow the order of the writes. a() opens a nested instance over the
 * same parcel with a deeper indent prefix.
 */
package zalrinex;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

public final class ParcelZalriNex extends VersionedParcel {
    public final int endPosition;
    public final Parcel parcel;
    public final String prefix;
    public final int startPosition;
    /**
     * Maps each field id to the parcel position of its header, so the field's size can be filled
     * in later.
     */
    public final SparseIntArray positions = new SparseIntArray();
    /**
     * Id from the last header read, or -1 if none has been read yet.
     */
    public int nextKey = -1;
    public int position;
    /**
     * Field currently being written. -1 means none is open, and then writeFieldLength() does
     * nothing.
     */
    public int currentField = -1;

    @Override
    public final ParcelZalriNex a() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int end = this.position;
        // If no header has been read yet, the nested instance runs to this one's end; otherwise it
        // stops at the next header.
        if (end == this.startPosition) {
            end = this.endPosition;
        }
        return new ParcelZalriNex(this.parcel, dataPosition, end, this.prefix + "  ", this.a, this.b, this.c);
    }

    @Override
    public final boolean e() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public final byte[] g() {
        Parcel parcel = this.parcel;
        int length = parcel.readInt();
        // A length of -1 marks null, as written by q().
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public final CharSequence h() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    // Walks the field headers forward until the requested field id is reached or passed.
    @Override
    public final boolean i(int fieldId) {
        // The loop stops on a match or at the end of the range, where it matches only if the last
        // header read had this id. It also stops once the current id's decimal text sorts after
        // the requested id's text.
        while (true) {
            int currentPosition = this.position;
            int end = this.endPosition;
            if (currentPosition >= end) {
                return this.nextKey == fieldId;
            }
            int key = this.nextKey;
            if (key == fieldId) {
                return true;
            }
            if (String.valueOf(key).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            int seekPosition = this.position;
            Parcel parcel = this.parcel;
            // After the header is read the parcel sits at the field's data, so a true return
            // leaves it ready to read.
            parcel.setDataPosition(seekPosition);
            int fieldSize = parcel.readInt();
            this.nextKey = parcel.readInt();
            // Sizes include the 8-byte header. A field whose header is at 100 with one int of data
            // has size 12, so position moves to 112, the next header.
            this.position += fieldSize;
        }
    }

    @Override
    public final int j() {
        return this.parcel.readInt();
    }

    @Override
    public final <T extends Parcelable> T l() {
        return this.parcel.readParcelable(ParcelZalriNex.class.getClassLoader());
    }

    @Override
    public final String m() {
        return this.parcel.readString();
    }

    @Override
    public final void o(int fieldId) {
        // This must run before currentField changes, so that the previous field gets its size.
        writeFieldLength();
        this.currentField = fieldId;
        this.positions.put(fieldId, this.parcel.dataPosition());
        // A zero is written as a placeholder for the size, followed by the id.
        s(0);
        s(fieldId);
    }

    @Override
    public final void p(boolean value) {
        this.parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public final void q(byte[] bytes) {
        Parcel parcel = this.parcel;
        if (bytes != null) {
            parcel.writeInt(bytes.length);
            parcel.writeByteArray(bytes);
            return;
        }
        parcel.writeInt(-1);
    }

    @Override
    public final void r(CharSequence text) {
        TextUtils.writeToParcel(text, this.parcel, 0);
    }

    @Override
    public final void s(int value) {
        this.parcel.writeInt(value);
    }

    @Override
    public final void u(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public final void v(String value) {
        this.parcel.writeString(value);
    }

    public ParcelZalriNex(Parcel parcel) {
        // Covers the parcel from its current position to its data size, with an empty prefix and
        // new maps.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    // Goes back to the current field's header and stores the size of the data written since.
    public final void writeFieldLength() {
        int field = this.currentField;
        if (field >= 0) {
            int headerPosition = this.positions.get(field);
            Parcel parcel = this.parcel;
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(headerPosition);
            // The size is measured from the start of the header to the current position.
            parcel.writeInt(dataPosition - headerPosition);
            parcel.setDataPosition(dataPosition);
        }
    }

    public ParcelZalriNex(Parcel parcel, int startPosition, int endPosition, String prefix, ArrayMap<String, Method> methodCache, ArrayMap<String, Method> secondMethodCache, ArrayMap<String, Class> classCache) {
        super(methodCache, secondMethodCache, classCache);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.position = startPosition;
        this.prefix = prefix;
    }
}
