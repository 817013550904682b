package fragment.state

import androidx.fragment.app.Fragment

/**
 * Base for reports about a fragment's target fragment.
 */
abstract class FragmentTargetException(
    fragment: Fragment,
    message: String,
) : FragmentException(fragment, message)
