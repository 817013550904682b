/*
 * Holds typed references to the views of the processing-screen layout, whose root is a
 * LinearLayout. inflate creates the unattached view tree, and the private constructor resolves
 * every field from that root once, so callers read views from fields instead of searching again.
 * Among the fields are four LinearLayout sections (processingLayout, successLayout, failedLayout
 * and cancelledLayout) and a FrameLayout, nativeAdContainer.
 */
package alyaanah.video_converter.mutevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import alyaanah.video_converter.mutevideo.R;

/** View binding of res/layout/activity_video_processing_screen.xml, written as the generator would. */
public final class ActivityVideoProcessingScreenBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView adLoadingView;
  public final Button cancelButton;
  public final LinearLayout cancelledLayout;
  public final Button cancelledHomeButton;
  public final Button deleteButton;
  public final Button doneButton;
  public final LinearLayout failedLayout;
  public final Button failedHomeButton;
  public final TextView fileNameText;
  public final TextView fileSizeText;
  public final FrameLayout nativeAdContainer;
  public final Button playButton;
  /**
   * progresBar is a TextView, not a progress widget. The ProgressBar is progressIndicator, further
   * down.
   */
  public final TextView progresBar;
  public final LinearLayout processingLayout;
  public final ProgressBar progressIndicator;
  public final TextView resolutionText;
  public final Button shareButton;
  public final TextView sizeText;
  public final LinearLayout successLayout;
  public final TextView timeText;

  /**
   * Only inflate calls this, so rootView is always the layout's LinearLayout root. Ids absent from
   * that root leave their fields null.
   */
  private ActivityVideoProcessingScreenBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.adLoadingView = rootView.findViewById(R.id.adLoadingView);
    this.cancelButton = rootView.findViewById(R.id.cancelButton);
    this.cancelledLayout = rootView.findViewById(R.id.cancelledLayout);
    this.cancelledHomeButton = rootView.findViewById(R.id.cancelledHomeButton);
    this.deleteButton = rootView.findViewById(R.id.deleteButton);
    this.doneButton = rootView.findViewById(R.id.doneButton);
    this.failedLayout = rootView.findViewById(R.id.failedLayout);
    this.failedHomeButton = rootView.findViewById(R.id.failedHomeButton);
    this.fileNameText = rootView.findViewById(R.id.fileNameText);
    this.fileSizeText = rootView.findViewById(R.id.fileSizeText);
    this.nativeAdContainer = rootView.findViewById(R.id.nativeAdContainer);
    this.playButton = rootView.findViewById(R.id.playButton);
    this.progresBar = rootView.findViewById(R.id.progresBar);
    this.processingLayout = rootView.findViewById(R.id.processingLayout);
    this.progressIndicator = rootView.findViewById(R.id.progressIndicator);
    this.resolutionText = rootView.findViewById(R.id.resolutionText);
    this.shareButton = rootView.findViewById(R.id.shareButton);
    this.sizeText = rootView.findViewById(R.id.sizeText);
    this.successLayout = rootView.findViewById(R.id.successLayout);
    this.timeText = rootView.findViewById(R.id.timeText);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityVideoProcessingScreenBinding inflate(LayoutInflater inflater) {
    // A null parent and attachToRoot false return the layout's own root, unattached. It must be a
    // LinearLayout or the cast below throws.
    View root = inflater.inflate(R.layout.activity_video_processing_screen, null, false);
    return new ActivityVideoProcessingScreenBinding((LinearLayout) root);
  }
}
