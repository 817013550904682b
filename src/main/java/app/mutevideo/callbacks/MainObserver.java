/*
 * Observes two LiveData values for MainActivity, with kind picking the view to update: 0 shows or
 * hides the progress bar from a loading flag, and any other value puts the received string into
 * the result text. A view that was never set up makes the handler throw instead of updating.
 */
package app.mutevideo.callbacks;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.example.mutevideo.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainObserver implements Observer {
   public final int kind;
   public final MainActivity activity;

   public MainObserver(MainActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      MainActivity mainActivity = this.activity;
      switch (this.kind) {
      case 0:
         Boolean isLoading = (Boolean) value;
         Intrinsics.checkNotNullParameter(mainActivity, "this$0");
         // A null loading value throws here rather than being treated as false.
         Intrinsics.checkNotNullExpressionValue(isLoading, "loading");
         // A hidden bar takes no layout space.
         if (isLoading.booleanValue()) {
            ProgressBar bar = mainActivity.progressBar;
            if (bar != null) {
               bar.setVisibility(View.VISIBLE);
            } else {
               // Only reached when progressBar was never assigned; the call always throws.
               Intrinsics.throwUninitializedPropertyAccessException("progressBar");
               throw null;
            }
         } else {
            ProgressBar bar = mainActivity.progressBar;
            if (bar != null) {
               bar.setVisibility(View.GONE);
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("progressBar");
               throw null;
            }

         }
         break;
      default:
         // The string is not null-checked, unlike the loading flag.
         String text = (String) value;
         Intrinsics.checkNotNullParameter(mainActivity, "this$0");
         TextView view = mainActivity.resultText;
         if (view != null) {
            view.setText(text);

         } else {
            Intrinsics.throwUninitializedPropertyAccessException("resultText");
            throw null;
         }
         break;
      }
   }
}
