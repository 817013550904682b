package app.mutevideo.callbacks;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.example.mutevideo.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainObserver implements Observer {
   public final int kind;
   public final MainActivity activity;

   public MainObserver(MainActivity activity, int kind2) {
      this.kind = kind2;
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      MainActivity mainActivity = this.activity;
      // Kind 0 observes a loading flag; any other kind observes the text to show.
      switch (this.kind) {
      case 0:
         Boolean isLoading = (Boolean) value;
         Intrinsics.checkNotNullParameter((Object) mainActivity, "this$0");
         Intrinsics.checkNotNullExpressionValue((Object) isLoading, "loading");
         // 0 is View.VISIBLE and 8 is View.GONE, so a hidden bar takes no layout space.
         if (isLoading.booleanValue()) {
            ProgressBar bar = mainActivity.progressBar;
            if (bar != null) {
               bar.setVisibility(0);
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("progressbar");
               throw null;
            }
         } else {
            ProgressBar bar = mainActivity.progressBar;
            if (bar != null) {
               bar.setVisibility(8);
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("progressbar");
               throw null;
            }

         }
         break;
      default:
         String text = (String) value;
         Intrinsics.checkNotNullParameter((Object) mainActivity, "this$0");
         TextView view = mainActivity.resultText;
         // An unset resultText always ends in an exception rather than dropping the update.
         if (view != null) {
            view.setText((CharSequence) text);

         } else {
            Intrinsics.throwUninitializedPropertyAccessException("showedText");
            throw null;
         }
         break;
      }
   }
}
