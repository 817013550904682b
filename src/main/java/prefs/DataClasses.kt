package prefs

/** The one UserPreferences object, under the name Java callers use (`DataClassesKt.userPreferences`). */
@JvmField
val userPreferences: UserPreferences = UserPreferences
