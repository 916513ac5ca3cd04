// Compile stub of a Google Play services base type (play-services-base/basement, Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

public class zaad {
    public Map<TaskCompletionSource<?>, Boolean> b;
}
