// Stand-in for ExoPlayer's source.chunk.ChunkSource under its shrunk name (s5.i_2); only the type is named.
package s5;

public interface i_2 {
}
