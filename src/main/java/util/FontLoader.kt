package util

typealias FontLoader = font.FontLoader
