package effect

/** Effect applied to the whole story; the picker resets it to DEFAULT. */
enum class EffectType { DEFAULT }
