package fragment.state

import androidx.fragment.app.Fragment

/**
 * Base for reports about a fragment's retain instance.
 */
abstract class FragmentPolicyException(
    fragment: Fragment,
    message: String,
) : FragmentException(fragment, message)
