// Stand-in for ExoPlayer's source.ProgressiveMediaExtractor under its shrunk name (q5.a0_2): a_2 = its Factory,
// whose method MultiTaskCallback kind 16 lost, so no member is named.
package q5;

public interface a0_2 {
  interface a_2 {
  }
}
