/*
 * Combines Receiver and t9.a_2 over the same type R, adding no members.
 */
package common.callback

interface ValueChannel<R> : Receiver<R>, t9.a_2<R>
