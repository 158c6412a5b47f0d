package unnamed

import androidx.fragment.app.Fragment

/** A move of the host screen: MainActivityHandler (index 2) opens a screen or goes back. */
sealed interface NavigationCommand

/** Opens [fragment] in the host's fragment container, on the back stack. */
class OpenScreenCommand(private val fragment: Fragment) : NavigationCommand {
    fun fragment() = fragment
}

/** Goes back as a back press does. */
object BackCommand : NavigationCommand
