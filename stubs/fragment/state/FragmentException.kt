// Stand-in for androidx.fragment.app.strictmode.Violation, whose constructor is internal to the fragment library.
package fragment.state

import androidx.fragment.app.Fragment

abstract class FragmentException(val fragment: Fragment, message: String?) : RuntimeException(message)
