// Stand-in for ExoPlayer's extractor.FlacStreamMetadata under its shrunk name (u4.r_2): g = getSampleNumber.
package u4;

public final class r_2 {
  public final int sampleRate;

  public r_2(int sampleRate) {
    this.sampleRate = sampleRate;
  }

  public long g(long timeUs) {
    return timeUs * sampleRate / 1_000_000L;
  }
}
