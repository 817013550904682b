// Stand-in for ExoPlayer's upstream.TransferListener under its shrunk name (m6.j0_2); only the type is named.
package m6;

public interface j0_2 {
}
