/*
 * Shows a loading spinner: a Material 3 CircularProgressIndicator with round stroke caps inside a
 * Box of the same size. The Box draws everything in it at 0.8 alpha. The caller's modifier goes to
 * the indicator, not to the Box.
 */
package com.velbezo.elder.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// 加载图标
/**
 * 一个简单的旋转加载动画
 *
 * @param modifier 修饰符
 * @param size 动画大小
 * @param color 动画颜色
 * @param strokeWidth 线条宽度
 */
@Composable
fun LoadingAnimation(
    modifier: Modifier = Modifier,
    size: Dp = 32.dp,
    color: Color = Color(0xFFDBB390),
    strokeWidth: Dp = 3.dp
) {
    // Kept across recompositions and passed to the Box as rotationZ, in degrees, starting at 0.
    var rotation by remember { mutableStateOf(0f) }

    // The Box fixes the outer size and the 0.8 alpha, so the given color always comes out slightly
    // translucent.
    Box(
        modifier = Modifier
            .size(size)
            .graphicsLayer(
                alpha = 0.8f,
                rotationZ = rotation
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // 旋转的弧形
        CircularProgressIndicator(
            modifier = modifier
                .size(size)
                .graphicsLayer {
                },
            color = color,
            strokeWidth = strokeWidth,
            strokeCap = StrokeCap.Round,
        )
    }
}
