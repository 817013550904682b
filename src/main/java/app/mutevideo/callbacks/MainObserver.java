package app.mutevideo.callbacks;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.s_2;

import com.example.mutevideo.MainActivity;

import o7.Intrinsics;

public final class MainObserver implements s_2 {
   public final int kind;
   public final MainActivity activity;

   public MainObserver(MainActivity activity, int kind2) {
      this.kind = kind2;
      this.activity = activity;
   }

   @Override
   public final void d(Object value) {
      MainActivity mainActivity = this.activity;
      // Kind 0 observes a loading flag; any other kind observes the text to show.
      switch (this.kind) {
      case 0:
         Boolean isLoading = (Boolean) value;
         Intrinsics.g((Object) mainActivity, "this$0");
         Intrinsics.f((Object) isLoading, "loading");
         // 0 is View.VISIBLE and 8 is View.GONE, so a hidden bar takes no layout space.
         if (isLoading.booleanValue()) {
            ProgressBar bar = mainActivity.progressBar;
            if (bar != null) {
               bar.setVisibility(0);
            } else {
               Intrinsics.p("progressbar");
               throw null;
            }
         } else {
            ProgressBar bar = mainActivity.progressBar;
            if (bar != null) {
               bar.setVisibility(8);
            } else {
               Intrinsics.p("progressbar");
               throw null;
            }

         }
         break;
      default:
         String text = (String) value;
         Intrinsics.g((Object) mainActivity, "this$0");
         TextView view = mainActivity.resultText;
         // An unset resultText always ends in an exception rather than dropping the update.
         if (view != null) {
            view.setText((CharSequence) text);

         } else {
            Intrinsics.p("showedText");
            throw null;
         }
         break;
      }
   }
}
