// Stand-in for play-services-tasks' Task (not served); no member is called.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
}
