// Stand-in for the library class shrunk to b6.d_2 (MultiTaskCallback kind 19, whose body was lost); only the type
// is named.
package b6;

public final class d_2 {
}
