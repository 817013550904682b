// Stand-in for the ExoPlayer class shrunk to p4.j0_2 (the value MultiTaskCallback kind 12 hands to
// Player.Listener callback G, probably MediaMetadata); only the type is named.
package p4;

public final class j0_2 {
}
