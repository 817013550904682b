package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Map;

public final class b_2 {
  public final SavedStateRegistryOwner a;
  public final SavedStateRegistry b;

  public b_2(SavedStateRegistryOwner owner) {
    this.a = owner;
    this.b = new SavedStateRegistry();
  }

  /**
   * Restores saved state; allowed once, and only while the owner's lifecycle is still INITIALIZED,
   * otherwise it throws.
   */
  public void a(Bundle savedState) {
    Lifecycle lifecycle = a.getLifecycle();
    if (((LifecycleRegistry) lifecycle).b != Lifecycle.State.INITIALIZED) {
      throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
    }
    lifecycle.a(new Recreator(a));
    SavedStateRegistry registry = b;
    if (registry.c) {
      throw new IllegalStateException("SavedStateRegistry was already restored.");
    }
    if (savedState != null) {
      registry.b = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
    }
    lifecycle.a(new SavedStateRegistry$1(registry));
    registry.c = true;
  }

  /**
   * Output starts from the restored bundle, so entries of providers not registered yet are carried
   * over; a registered provider with the same key overwrites its entry.
   */
  public void b(Bundle outBundle) {
    SavedStateRegistry registry = b;
    Bundle components = new Bundle();
    Bundle restoredState = registry.b;
    if (restoredState != null) {
      components.putAll(restoredState);
    }
    // Each registered provider stores its state under its own key.
    m.b_2.d_2 iterator = registry.a.c();
    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      components.putBundle((String) entry.getKey(), ((SavedStateRegistry.b_2) entry.getValue()).a());
    }
    // The key is always written, even when there is no state to save.
    outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
  }
}
