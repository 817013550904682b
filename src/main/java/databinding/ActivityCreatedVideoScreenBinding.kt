/*
 * Holds typed references to the editor layout's views, each found once by id under the root.
 * inflate creates the layout with no parent and hands it to bind, so the caller must attach the
 * returned root itself, usually through setContentView. bind casts the root to LinearLayout and
 * wraps the two included banner slots in their own LayoutBannerBinding. That makes each slot's
 * adHolder and loadingView reachable through bannerLayout and bottomBannerLayout, while the
 * remaining fields are the plain buttons, texts, progress bars, timeline container, audio list and
 * the TextureView that shows the video.
 */
package databinding

import alyaanah.video_converter.mutevideo.R
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Binding of R.layout.activity_created_video_screen, the editor (CreatedVideoScreenActivity).
 */
class ActivityCreatedVideoScreenBinding(
    private val rootView: LinearLayout,
    @JvmField val addAudioButton: Button,
    @JvmField val audioListRecyclerview: RecyclerView,
    @JvmField val audioProgress: ProgressBar,
    @JvmField val backButton: Button,
    @JvmField val bannerLayout: LayoutBannerBinding,
    @JvmField val bottomBannerLayout: LayoutBannerBinding,
    @JvmField val durationText: TextView,
    @JvmField val endTimeText: TextView,
    @JvmField val mediaInfoProgress: ProgressBar,
    @JvmField val muteButton: Button,
    @JvmField val playButton: Button,
    @JvmField val progressLayout: FrameLayout,
    @JvmField val saveButton: Button,
    @JvmField val startTimeText: TextView,
    @JvmField val timelineContainer: FrameLayout,
    @JvmField val videoView: TextureView,
) : ViewBinding {
    /**
     * Returns the same LinearLayout that bind received, the view an activity passes to
     * setContentView.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The layout is inflated with a null parent, so the root's own layout attributes are not
         * resolved against any container until the caller attaches it.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCreatedVideoScreenBinding =
            bind(inflater.inflate(R.layout.activity_created_video_screen, null, false))

        /**
         * The cast throws ClassCastException when the layout's root is not a LinearLayout.
         * LayoutBannerBinding.bind casts each banner slot to FrameLayout in the same way.
         */
        @JvmStatic
        fun bind(view: View): ActivityCreatedVideoScreenBinding = ActivityCreatedVideoScreenBinding(
            view as LinearLayout,
            view.findViewById(R.id.addAudioButton),
            view.findViewById(R.id.audio_list_recyclerview),
            view.findViewById(R.id.audioProgress),
            view.findViewById(R.id.backButton),
            LayoutBannerBinding.bind(view.findViewById(R.id.bannerLayout)),
            LayoutBannerBinding.bind(view.findViewById(R.id.bottomBannerLayout)),
            view.findViewById(R.id.durationText),
            view.findViewById(R.id.endTimeText),
            view.findViewById(R.id.mediaInfoProgress),
            view.findViewById(R.id.muteButton),
            view.findViewById(R.id.playButton),
            view.findViewById(R.id.progressLayout),
            view.findViewById(R.id.saveButton),
            view.findViewById(R.id.startTimeText),
            view.findViewById(R.id.timelineContainer),
            view.findViewById(R.id.videoView),
        )
    }
}
