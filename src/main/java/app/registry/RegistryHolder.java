package app.registry;

import load.LoadPath;
import load.LoadPathGroup;

import pool.ListPool;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import key.LookupKey;

public class RegistryHolder {
  public final ArrayMap<LookupKey, LoadPathGroup<?, ?, ?>> loadPathsByKey = new ArrayMap<>();
  public final AtomicReference<LookupKey> currentKey = new AtomicReference<>();

  /**
   * One static fallback group shared by every holder, typed on Object for all three classes, with
   * a single path whose list is empty.
   */
  public static final LoadPathGroup<?, ?, ?> defaultLoadPathGroup = new LoadPathGroup(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(
                new LoadPath(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.emptyList(),
                    new ListPool<>(),
                    null)
            ),
            null
    );
}
