// Stand-in for Material's tabs.TabLayoutMediator as shrunk to tabs.c_2: b_2 = TabConfigurationStrategy. The kind
// of MultiTaskCallback that implemented it lost its body, so no member is named.
package com.google.android.material.tabs;

public final class c_2 {
  private c_2() {
  }

  public interface b_2 {
  }
}
