package data

import app.data.ColorRepository

/** The text-sticker colour palette under the name the effects page uses (= app.data.ColorRepository). */
class ColorData {
    object Holder {
        @JvmStatic
        val instance: ColorRepository get() = ColorRepository.Holder.instance
    }
}
