// Stand-in for Glide's load.Option under its shrunk name (z1.d_2): a = Option.memory(key, defaultValue).
package z1;

public final class d_2<T> {
  public final String key;
  public final T defaultValue;

  private d_2(String key, T defaultValue) {
    this.key = key;
    this.defaultValue = defaultValue;
  }

  public static <T> d_2<T> a(String key, T defaultValue) {
    return new d_2<>(key, defaultValue);
  }
}
