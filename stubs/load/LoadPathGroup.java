// Stand-in for Glide's load.engine.LoadPath under the name app.registry.RegistryHolder uses (load.LoadPathGroup).
package load;

import java.util.List;

public class LoadPathGroup<Data, ResourceType, Transcode> {
  public final Class<Data> dataClass;
  public final Class<ResourceType> resourceClass;
  public final Class<Transcode> transcodeClass;
  public final List<?> decodePaths;
  public final Object listPool;

  public LoadPathGroup(Class<Data> dataClass, Class<ResourceType> resourceClass, Class<Transcode> transcodeClass,
      List<?> decodePaths, Object listPool) {
    this.dataClass = dataClass;
    this.resourceClass = resourceClass;
    this.transcodeClass = transcodeClass;
    this.decodePaths = decodePaths;
    this.listPool = listPool;
  }
}
