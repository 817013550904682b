// Stand-in for ExoPlayer's trackselection.ExoTrackSelection under its shrunk name (k6.g_2); only the type is named.
package k6;

public interface g_2 {
}
