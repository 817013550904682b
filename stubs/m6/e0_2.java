// Stand-in for ExoPlayer's upstream.LoaderErrorThrower under its shrunk name (m6.e0_2); only the type is named.
package m6;

public interface e0_2 {
}
