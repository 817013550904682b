// Stand-in for the library interface common.callback.ValueChannel extends under the name Receiver (by its shape
// probably kotlin.reflect.KCallable); no member is named.
package common.callback

interface Receiver<out R>
