package io.ralnolia.augerlink.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The theme's palette: one Color for each colour that R names.
 */
data class AugerLinkPaletteTokens(
    val barnDark: Color,
    val cream: Color,
    val duskAmber: Color,
)
