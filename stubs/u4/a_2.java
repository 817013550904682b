// Stand-in for ExoPlayer's extractor.BinarySearchSeeker under its shrunk name (u4.a_2):
// d_2 = SeekTimestampConverter, c = timeUsToTargetTime.
package u4;

public abstract class a_2 {
  public interface d_2 {
    long c(long timeUs);
  }
}
