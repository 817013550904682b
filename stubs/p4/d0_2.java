// Stand-in for ExoPlayer's Format under its shrunk name (p4.d0_2); only the type is named.
package p4;

public final class d0_2 {
}
