// Stand-in for ExoPlayer's source.MediaLoadData under its shrunk name (q5.o_2); only the type is named.
package q5;

public final class o_2 {
}
