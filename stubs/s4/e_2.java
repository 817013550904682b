// Stand-in for ExoPlayer's decoder.DecoderCounters under its shrunk name (s4.e_2); only the type is named.
package s4;

public final class e_2 {
}
