// Stand-in for the library interface shrunk to t9.a_2 that common.callback.ValueChannel extends (by its shape
// probably kotlin.Function, with ValueChannel = KFunction); no member is named.
package t9

interface a_2<out R>
