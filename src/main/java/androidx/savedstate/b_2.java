/*
 * Restores and saves state for one owner through a SavedStateRegistryController created for it in
 * the constructor. a(...) may only run while the owner's lifecycle is still INITIALIZED and before
 * any restore, and each violation throws IllegalStateException; b(...) later writes the registry's
 * state into a given bundle.
 */
package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Map;

public final class b_2 {
  public final SavedStateRegistryOwner a;
  public final SavedStateRegistry b;
  public final SavedStateRegistryController c;

  public b_2(SavedStateRegistryOwner owner) {
    this.a = owner;
    this.c = SavedStateRegistryController.create(owner);
    this.b = c.getSavedStateRegistry();
  }

  public void a(Bundle savedState) {
    Lifecycle lifecycle = a.getLifecycle();
    if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
      throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
    }
    // The controller is attached before its registry is checked and restored.
    c.performAttach();
    SavedStateRegistry registry = b;
    if (registry.isRestored()) {
      throw new IllegalStateException("SavedStateRegistry was already restored.");
    }
    c.performRestore(savedState);
  }

  public void b(Bundle outBundle) {
    SavedStateRegistry registry = b;
    // Each registered provider stores its state under its own key.
    registry.performSave(outBundle);
  }
}
