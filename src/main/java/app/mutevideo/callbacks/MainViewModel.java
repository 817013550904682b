/*
 * Holds the launcher's rotating text and controller flag, and owns the main-thread Handler that
 * drives them. The constructor sends message 0 to HandlerCallback after 5000 ms. onCleared removes
 * every pending message, so no tick runs after the model is cleared.
 */
package app.mutevideo.callbacks;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Random;

/**
 * State of the launcher: the text shown, and the controller flag that HandlerCallback toggles
 * every 5 s on this model's handler.
 */
public final class MainViewModel extends ViewModel {
   public final String[] texts = {
           "Mute any part of a video",
           "Keep only the part you like",
           "Add your own music",
           "Trim the added audio",
           "Share the result",
   };
   public final Random random = new Random();
   /**
    * Starts on the first text, so an observer has a value before the first 5 s tick.
    */
   public final MutableLiveData<String> text = new MutableLiveData<>(texts[0]);
   public final MutableLiveData<Boolean> showController = new MutableLiveData<>(Boolean.TRUE);
   public Handler handler;

   public MainViewModel() {
      // Bound to the main looper, so HandlerCallback runs on the main thread, where LiveData's
      // setValue is allowed.
      handler = new Handler(Looper.getMainLooper(), new HandlerCallback(this));
      handler.sendEmptyMessageDelayed(0, 5000L);
   }

   @Override
   protected void onCleared() {
      handler.removeCallbacksAndMessages(null);
   }
}
