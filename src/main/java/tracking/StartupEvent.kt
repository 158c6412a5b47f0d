package tracking

/** The main screen was started; reported with how it was launched. */
class StartupEvent {
    val name = "MainScreenStart"
}
