// Stand-in for ExoPlayer's audio.AudioAttributes under its shrunk name (r4.d_2): f = contentType.
package r4;

public final class d_2 {
  public final int f;

  public d_2(int contentType) {
    this.f = contentType;
  }
}
