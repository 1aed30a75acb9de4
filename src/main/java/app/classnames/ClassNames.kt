/*
 * Holds PrimaryTarget's and SecondaryTarget's canonical class names, computed once on first
 * access.
 */
package app.classnames

import targets.PrimaryTarget
import targets.SecondaryTarget

object ClassNames {
    val firstClassName: String = PrimaryTarget::class.java.canonicalName as String
    val secondClassName: String = SecondaryTarget::class.java.canonicalName as String

}
