// Stand-in for Firebase transport-runtime's SQLiteEventStore (shrunk to app.bundle.q_2; not served), with the two
// nested types MultiTaskCallback names: b_2 = SQLiteEventStore.Function, c_2 = its Metadata entry (the third
// constructor argument is R8's synthetic access marker).
package app.bundle;

public final class q_2 {
  private q_2() {
  }

  public interface b_2 {
    Object apply(Object input);
  }

  public static final class c_2 {
    public final String key;
    public final String value;

    public c_2(String key, String value, Object accessMarker) {
      this.key = key;
      this.value = value;
    }
  }
}
