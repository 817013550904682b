package fragment.state

import androidx.fragment.app.Fragment

/**
 * Reports getting a fragment's target request code.
 */
class TargetRequestCodeException(fragment: Fragment) :
    FragmentTargetException(
        fragment, "Attempting to get target request code from fragment $fragment"
    )
