// Stand-in for ExoPlayer's source.LoadEventInfo under its shrunk name (q5.l_2); only the type is named.
package q5;

public final class l_2 {
}
