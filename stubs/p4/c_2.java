// Stand-in for ExoPlayer's package-private AudioFocusManager under its shrunk name (p4.c_2): d = the audio
// attributes, d(int) = setAudioFocusState, b(int) = executePlayerCommand, a() = abandonAudioFocusIfHeld;
// a_2 = its AudioFocusListener, whose this$0 is the manager.
package p4;

import com.google.android.exoplayer2.audio.AudioAttributes;

public final class c_2 {
  public AudioAttributes d;
  public int audioFocusState;
  public int lastPlayerCommand;

  public void d(int state) {
    audioFocusState = state;
  }

  public void b(int playerCommand) {
    lastPlayerCommand = playerCommand;
  }

  public void a() {
    audioFocusState = 0;
  }

  public static final class a_2 {
    public final c_2 this$0;

    public a_2(c_2 manager) {
      this.this$0 = manager;
    }
  }
}
