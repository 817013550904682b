package fragment.state

import androidx.fragment.app.Fragment

/**
 * Reports getting or, with [policy] 1, setting a fragment's retain instance.
 */
class RetainInstanceException(fragment: Fragment, policy: Int) : FragmentPolicyException(
    fragment,
    if (policy == 1) {
        "Attempting to set retain instance for fragment $fragment"
    } else {
        "Attempting to get retain instance for fragment $fragment"
    },
)
