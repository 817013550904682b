package fragment.state

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Reports reusing a fragment or adding it to an unsuitable container.
 * With [policy] 1 the container is not a FragmentContainerView, otherwise a <fragment> tag was used.
 */
class FragmentReuseException : FragmentException {

    constructor(fragment: Fragment, previousFragmentId: String) : super(
        fragment,
        "Attempting to reuse fragment $fragment with previous ID $previousFragmentId"
    )

    /**
     * Any policy other than 1 reports use of a <fragment> tag.
     */
    constructor(fragment: Fragment, container: ViewGroup?, policy: Int) : super(
        fragment, if (policy == 1) {
            ("Attempting to add fragment " + fragment + " to container " + container +
                    " which is not a FragmentContainerView")
        } else {
            "Attempting to use <fragment> tag to add fragment $fragment to container $container"
        }
    ) {
        this.container = container
    }

    /**
     * Property initializers run before secondary constructor bodies, so this null never overwrites
     * the assigned container; the ID constructor leaves it null.
     */
    var container: Any? = null
}
