/*
 * An OverlayRenderer subclass that adds no members of its own.
 */
package app.sticker

import app.render.OverlayRenderer

class StickerDrawer : OverlayRenderer() {

}
