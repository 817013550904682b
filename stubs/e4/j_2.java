// Stand-in for transport-runtime's TransportContext under its shrunk name (e4.j_2; not served); only the type is named.
package e4;

public abstract class j_2 {
}
