// Compile stub of an AndroidX type (Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package androidx.versionedparcelable;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public abstract class VersionedParcel {
    protected final ArrayMap<String, Method> a;
    protected final ArrayMap<String, Method> b;
    protected final ArrayMap<String, Class> c;

    public VersionedParcel(ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> parcelizerCache) {
        this.a = readCache;
        this.b = writeCache;
        this.c = parcelizerCache;
    }

    protected abstract VersionedParcel a();

    protected abstract boolean e();

    protected abstract byte[] g();

    protected abstract CharSequence h();

    protected abstract boolean i(int fieldId);

    protected abstract int j();

    protected abstract <T extends Parcelable> T l();

    protected abstract String m();

    protected abstract void o(int fieldId);

    protected abstract void p(boolean value);

    protected abstract void q(byte[] bytes);

    protected abstract void r(CharSequence text);

    protected abstract void s(int value);

    protected abstract void u(Parcelable parcelable);

    protected abstract void v(String value);
}
