// Compile stub of a Google Play services Tasks API type (play-services-tasks, Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
}
