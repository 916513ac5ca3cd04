// Compile stub of a Google Play Billing Library type (Google Maven only, not on a reachable registry), under the obfuscated name the game uses; holds only the members the game's merged classes use.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

public class d_2 {
    public d_2(Context context, n_2 listener) {
    }

    public void a(a_2 params, Object listener) {
    }

    public void b(h_2 params, Object listener) {
    }

    public void c() {
    }

    public boolean d() {
        throw new UnsupportedOperationException();
    }

    public void e(Activity activity, f_2 params) {
    }

    public void f(o_2 params, Object listener) {
    }

    public void g(p_2 params, Object listener) {
    }

    public void h(Object listener) {
    }
}
