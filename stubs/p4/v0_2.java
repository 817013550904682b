// Stand-in for ExoPlayer's Player under its shrunk name (p4.v0_2), with the nested types the plumbing names:
// c_2 = Player.Listener (G = onMediaMetadataChanged, V = onEvents), d_2 = Player.Events, f_2 = Player.PositionInfo.
package p4;

import media.timestamp.k_2;

public interface v0_2 {
  interface c_2 {
    void G(j0_2 mediaMetadata);

    void V(v0_2 player, d_2 events);
  }

  final class d_2 {
    public final k_2 flags;

    public d_2(k_2 flags) {
      this.flags = flags;
    }
  }

  final class f_2 {
  }
}
