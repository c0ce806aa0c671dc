package app.fonts

typealias FontLoader = font.FontLoader
