// Stand-in for the Kotlin stdlib's internal CollectionsKt.optimizeReadOnlyList under its shrunk name (r8.c_2.g).
package r8;

import java.util.Collections;
import java.util.List;

public final class c_2 {
  private c_2() {
  }

  public static <T> List<T> g(List<T> list) {
    switch (list.size()) {
      case 0:
        return Collections.emptyList();
      case 1:
        return Collections.singletonList(list.get(0));
      default:
        return list;
    }
  }
}
