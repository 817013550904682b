// Stand-in for Glide's load.engine.DecodePath under the name app.registry.RegistryHolder uses (load.LoadPath).
package load;

import java.util.List;

import pool.ListPool;

public class LoadPath<Data, ResourceType, Transcode> {
  public final Class<Data> dataClass;
  public final Class<ResourceType> resourceClass;
  public final Class<Transcode> transcodeClass;
  public final List<?> decoders;
  public final ListPool<?> transcoder;
  public final Object listPool;

  public LoadPath(Class<Data> dataClass, Class<ResourceType> resourceClass, Class<Transcode> transcodeClass,
      List<?> decoders, ListPool<?> transcoder, Object listPool) {
    this.dataClass = dataClass;
    this.resourceClass = resourceClass;
    this.transcodeClass = transcodeClass;
    this.decoders = decoders;
    this.transcoder = transcoder;
    this.listPool = listPool;
  }
}
