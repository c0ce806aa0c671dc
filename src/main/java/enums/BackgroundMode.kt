package enums

/** The kinds of story background, by BackgroundGradient.mode: 1 default, 2 solid colour, 3 gradient. */
enum class BackgroundMode(val mode: Int) {
    /**
     * Order matters, because ordinal() returns the position in this list; for example, mode 2
     * gives 1.
     */
    DEFAULT(1),
    SOLID(2),
    GRADIENT(3);

    companion object {
        /** The ordinal of the kind with this mode, -1 for an unknown mode. */
        @JvmStatic
        fun ordinal(mode: Int): Int = entries.firstOrNull { it.mode == mode }?.ordinal ?: -1
    }
}
