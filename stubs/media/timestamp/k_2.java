// Stand-in for ExoPlayer's util.FlagSet under the name HandlerCallback uses (media.timestamp.k_2);
// b_2 = FlagSet.Builder, b = build.
package media.timestamp;

import android.util.SparseBooleanArray;

public final class k_2 {
  public final SparseBooleanArray flags;

  private k_2(SparseBooleanArray flags) {
    this.flags = flags;
  }

  public static final class b_2 {
    private final SparseBooleanArray flags = new SparseBooleanArray();

    public k_2 b() {
      return new k_2(flags.clone());
    }
  }
}
