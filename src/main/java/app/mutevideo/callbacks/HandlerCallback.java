/*
 * Serves as a Handler callback for two unrelated targets, chosen by which constructor ran and
 * recorded in kind. For a MainViewModel it flips the showController flag and schedules the next
 * message. For a ListenerSet it delivers each pending holder's collected flags through the set's
 * event hook.
 */
package app.mutevideo.callbacks;

import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.MutableLiveData;

import java.util.Iterator;

import media.timestamp.k_2;
import media.timestamp.ListenerSet;

import kotlin.jvm.internal.Intrinsics;

public final class HandlerCallback implements Handler.Callback {
   /**
    * 0 when target is a MainViewModel, 1 when it is a ListenerSet; handleMessage sends every value
    * other than 0 to the ListenerSet branch.
    */
   public final int kind;
   public final Object target;

   public HandlerCallback(MainViewModel viewModel) {
      this.kind = 0;
      this.target = viewModel;
   }

   public HandlerCallback(ListenerSet listenerSet) {
      this.kind = 1;
      this.target = listenerSet;
   }

   @Override
   public final boolean handleMessage(Message message) {
      switch (this.kind) {
         case 0:
            MainViewModel viewModel = (MainViewModel) this.target;
            Intrinsics.checkNotNullParameter(viewModel, "this$0");

            Intrinsics.checkNotNullParameter(message, "it");
            MutableLiveData<Boolean> showController = viewModel.showController;
            Boolean shown = showController.getValue();
            // A null flag stays null; otherwise true becomes false and back.
            showController.setValue(shown == null ? null : Boolean.valueOf(!shown.booleanValue()));
            Handler handler = viewModel.handler;
            if (handler != null) {
               // Queues message 0 again after 5000 ms, so if this callback serves that handler the
               // toggle repeats every five seconds.
               handler.sendEmptyMessageDelayed(0, 5000L);
               return true;
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("handler");
               throw null;
            }
         default:
            ListenerSet listenerSet = (ListenerSet) this.target;

            Iterator listeners = listenerSet.d.iterator();

            while (listeners.hasNext()) {
               ListenerSet.c_2 holder = (ListenerSet.c_2) listeners.next();
               ListenerSet.b_2 finishedEvent = listenerSet.c;
               // Only holders with c set and d clear are flushed; b is swapped for a fresh builder
               // and c cleared before the event, so each holder's flags are delivered once.
               if (!holder.d && holder.c) {
                  k_2 flags = holder.b.b();
                  holder.b = new k_2.b_2();
                  holder.c = false;
                  finishedEvent.e(holder.a, flags);
               }

               // Stops after the current holder as soon as listenerSet.b.d(0) is true, leaving
               // later holders pending.
               if (listenerSet.b.d(0)) {
                  break;
               }
            }

            return true;
         }
   }
}
