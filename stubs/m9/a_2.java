// Stand-in for the library class shrunk to m9.a_2 (MultiTaskCallback kind 25, whose body was lost); only the type
// is named.
package m9;

public final class a_2 {
}
