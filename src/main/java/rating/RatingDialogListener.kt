package rating

/** What the rating dialog asks of its owner. */
interface RatingDialogListener {
    fun getFeedbackOptions(): MutableList<FeedbackOption>

    /** A low rating: the ticked options, the typed message and the stars given. */
    fun onSendFeedback(list: MutableList<out FeedbackOption>?, feedbackMsg: String, stars: Int)

    /** A high rating (4 or 5 stars). */
    fun onProceedPlayRating(stars: Int)
}
