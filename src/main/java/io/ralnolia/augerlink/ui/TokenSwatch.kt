/*
 * Pairs a name and role with a function that selects one palette color.
 */
package io.ralnolia.augerlink.ui

import androidx.compose.ui.graphics.Color
import io.ralnolia.augerlink.ui.theme.AugerLinkPaletteTokens

/**
 * pick takes the tokens as receiver, so the same swatch can read from any AugerLinkPaletteTokens
 * value.
 */
private data class TokenSwatch(
    val name: String,
    val role: String,
    val pick: AugerLinkPaletteTokens.() -> Color
)
