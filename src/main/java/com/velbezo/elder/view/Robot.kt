/*
 * Builds the full-screen voice robot screen from RobotViewModel state. The screen body is passed
 * to PermissionView along with the RECORD_AUDIO permission. It stacks a background image, the
 * model's inputText at the top-left and a hang-up button that calls robotStop with the current nav
 * controller. Font and view sizes go through toSp and toDp with the current configuration.
 */
package com.velbezo.elder.view

import android.Manifest
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.velbezo.common.MyExtends.clickableNoRipple
import com.velbezo.common.toDp
import com.velbezo.common.toSp
import com.velbezo.common.components.PermissionView
import com.velbezo.elder.R
import com.velbezo.elder.navigation.LocalNavController
import com.velbezo.elder.viewModel.RobotViewModel

/**
 * The default model comes from hiltViewModel, so it is scoped to the current ViewModelStoreOwner
 * rather than created on each call.
 */
@Composable
fun Robot(
    modifier: Modifier = Modifier,
    model: RobotViewModel = hiltViewModel()
) {

    val configuration = LocalConfiguration.current
    val controller = LocalNavController.current
    val systemUiController = rememberSystemUiController()
    // Not wrapped in an effect, so the status bar color is set again on every recomposition.
    systemUiController.setStatusBarColor(color = Color.Transparent)

    Scaffold(
        modifier = modifier,
    ) { innerPadding ->


        PermissionView(permission = Manifest.permission.RECORD_AUDIO, "请打开麦克风权限") {
            // innerPadding keeps this box clear of the Scaffold's insets; TopStart is only the
            // default for children without their own align.
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                contentAlignment = Alignment.TopStart
            ) {
                // Drawn first so the text and button paint over it; Crop fills the box and cuts
                // off any overflow.
                Image(
                    painter = painterResource(id = R.drawable.bg_robot),
                    contentDescription = "背景",
                    modifier = modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )

                // Only the font size goes through toSp; the 48.sp line height stays fixed.
                Text(
                    text = model.inputText,
                    modifier = modifier.align(Alignment.TopStart),
                    style = TextStyle(
                        fontSize = toSp(configuration, 32.sp),
                        lineHeight = 48.sp,
                        fontWeight = FontWeight(500),
                        color = Color(0xFF000000),
                    )
                )
                // Padding is applied before size, so the 120 dp scaled button sits 40 dp scaled
                // above the bottom edge.
                Image(
                    painter = painterResource(id = R.drawable.icon_hang_up),
                    contentDescription = "挂断",
                    modifier = modifier
                        .padding(bottom = toDp(configuration, 40.dp))
                        .size(toDp(configuration, 120.dp))
                        .align(Alignment.BottomCenter)
                        .clickableNoRipple {
                            // The nav controller is handed to the model.
                            model.robotStop(controller)
                        },
                    contentScale = ContentScale.Crop
                )

            }


        }


    }
}
