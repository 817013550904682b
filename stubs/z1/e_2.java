// Stand-in for Glide's load.Options under its shrunk name (z1.e_2): c = get(option).
package z1;

import java.util.HashMap;
import java.util.Map;

public final class e_2 {
  public final Map<d_2<?>, Object> values = new HashMap<>();

  @SuppressWarnings("unchecked")
  public <T> T c(d_2<T> option) {
    return values.containsKey(option) ? (T) values.get(option) : option.defaultValue;
  }
}
