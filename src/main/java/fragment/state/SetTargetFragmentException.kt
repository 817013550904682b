package fragment.state

import androidx.fragment.app.Fragment

/**
 * Reports setting a fragment's target fragment.
 */
class SetTargetFragmentException(
    fragment: Fragment,
    targetFragment: Fragment,
    requestCode: Int,
) : FragmentTargetException(
    fragment,
    "Attempting to set target fragment $targetFragment with request code $requestCode for fragment $fragment"
)
