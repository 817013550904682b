// Stand-in for the ExoPlayer decoder-package type shrunk to s4.h_2 and its nested callback a_2 (the kind of
// MultiTaskCallback that served it lost its body, so no member is named).
package s4;

public interface h_2 {
  interface a_2 {
  }
}
