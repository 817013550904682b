// Stand-in for ExoPlayer's decoder.DecoderReuseEvaluation under its shrunk name (s4.i_2); only the type is named.
package s4;

public final class i_2 {
}
