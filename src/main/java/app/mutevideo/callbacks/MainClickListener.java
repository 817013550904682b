/*
 * Handles two click actions on MainActivity, selected by kind: 0 shows a random one of the view
 * model's texts, and any other value opens the home screen.
 */
package app.mutevideo.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.mutevideo.MainActivity;
import com.example.mutevideo.activity.homescreen.HomeScreenActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainClickListener implements View.OnClickListener {

   public final int kind;
   public final MainActivity activity;

   public MainClickListener(MainActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
         case 0:
            MainActivity mainActivity = this.activity;
            Intrinsics.checkNotNullParameter(mainActivity, "this$0");
            MainViewModel viewModel = mainActivity.viewModel;
            if (viewModel != null) {
               String[] texts = viewModel.texts;
               // nextInt(5) already yields 0 to 4, so the modulo changes nothing; texts needs at
               // least five entries, and only the first five can be picked.
               String text = texts[viewModel.random.nextInt(5) % 5];
               viewModel.text.setValue(text);
               return;
            } else {
               // This call always throws, so the throw null below is never reached.
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }

         default:
            Activity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.startActivity(new Intent(activity, HomeScreenActivity.class));
      }
   }
}
