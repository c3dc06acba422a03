/*
 * Wraps given content in MaterialTheme with its default colors, typography and shapes.
 */
package com.example.a2023december.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun _2023decemberTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
