package fragment.state

import androidx.fragment.app.Fragment

/**
 * Reports getting a fragment's target fragment.
 */
class TargetFragmentException(fragment: Fragment) :
    FragmentTargetException(
        fragment, "Attempting to get target fragment from fragment $fragment"
    )
