package contract

import android.content.Context
import android.content.Intent

/**
 * Describes how to build the [Intent] that starts an activity for a given input
 * and how to turn the activity's result into an output of type [O].
 */
public abstract class ResultContract<I, O> {
    /**
     * Create an intent that starts the activity for the given input.
     *
     * @param context The context to be used to start the Activity from
     * @param input The structured data given by the caller.
     * @return Intent that starts the activity.
     */
    public abstract fun createIntent(context: Context, input: I): Intent?

    /**
     * Convert result obtained from `Activity#onActivityResult` to [O].
     *
     * @param resultCode The integer result code returned by the child activity
     * through its setResult().
     *
     * @param intent An Intent, which can return result data to the caller
     * (various data can be attached to Intent "extras").
     * @return Output parsed from the activity result.
     */
    public abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Holds a result that is available without starting an activity.
     */
    class Wrapper<T>(val value: T)

    /**
     * Returns a result without starting an activity, or `null` if none is available.
     *
     * @param context The context to be used to start the Activity from
     * @param input The structured data given by the caller.
     */
    open fun getSynchronousResult(context: Context, input: I): Wrapper<O>? {
        /**
         * Null tells the caller to start the activity built by createIntent. A Wrapper, even one
         * holding a null value, lets the caller skip the launch, which a nullable O alone could
         * not signal.
         */
        return null // Overridden in subclasses
    }
}
