// Stand-in for ExoPlayer's extractor.ExtractorsFactory under its shrunk name (u4.n_2); only the type is named.
package u4;

public interface n_2 {
}
