package rating

/** One reason the user can tick in the rating dialog: a fixed id and its shown label. */
class FeedbackOption(val id: String, val label: String)
