package state

/**
 * How a mute job ended, as the processing screen shows it.
 */
sealed class ProcessingState {
    object Completed : ProcessingState()
    object Failed : ProcessingState()
    object Cancelled : ProcessingState()
}
