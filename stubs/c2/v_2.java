// Stand-in for Glide's load.engine.Resource under its shrunk name (c2.v_2); no member is called.
package c2;

public interface v_2<Z> {
}
