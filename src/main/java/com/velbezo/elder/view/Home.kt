/*
 * Draws the elder device's home screen on a black background and picks one of three states: a
 * loading message, a QR code for binding, or a grid of relatives. Home collects apiState from
 * HomeViewModel and shows Loading while its loading flag is set. Otherwise it shows QRCode when
 * the view model's rels is null or empty, and Relatives when it is not. QRCode and Relatives each
 * run their own 10-second polling loop, login or getMyRels, only while they are in composition, so
 * switching branches cancels one loop and starts the other. Tapping a relative's avatar starts a
 * video call through CallKitUI, and tapping the robot panel navigates to Screen.Robot.route.
 */
package com.velbezo.elder.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.lightspark.composeqr.QrCodeView
import com.netease.yunxin.kit.call.p2p.model.NECallPushConfig
import com.netease.yunxin.kit.call.p2p.model.NECallType
import com.netease.yunxin.nertc.ui.CallKitUI
import com.netease.yunxin.nertc.ui.base.CallParam
import com.velbezo.common.MyExtends.clickableNoRipple
import com.velbezo.common.deviceId
import com.velbezo.common.toDp
import com.velbezo.common.toSp
import com.velbezo.elder.R
import com.velbezo.elder.components.LoadingAnimation
import com.velbezo.elder.navigation.Screen
import com.velbezo.elder.navigation.LocalNavController
import com.velbezo.elder.viewModel.HomeViewModel
import com.velbezo.network.utils.EasyDataStore
import kotlinx.coroutines.delay

@Composable
fun Home(modifier: Modifier = Modifier, viewModel: HomeViewModel = hiltViewModel()) {
    // 设置状态栏颜色为黑色
    val systemUiController = rememberSystemUiController()
    
    // The call sits directly in the composable body, not in an effect, so it runs again on every
    // recomposition of Home and sets the same color each time.
    systemUiController.setStatusBarColor(
        color = Color.Black
    )
    // Home recomposes on every apiState emission, but only its loading flag is read here.
    val apiState by viewModel.apiState.collectAsState()
    Scaffold(modifier) { innerPadding ->
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(Color.Black),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            //展示loading
            if (apiState.loading) {
                Loading()
            } else {
                // A null or empty rels means no relative is bound yet, so the binding QR code is
                // shown; any non-empty rels switches to the relatives grid.
                if (viewModel.rels.isNullOrEmpty()) {
                    QRCode()
                } else {
                    Relatives()
                }
            }

        }
    }
}

@Composable
private fun QRCode(
    modifier: Modifier = Modifier,
    viewModel: HomeViewModel = hiltViewModel(),
) {
    val configuration = LocalConfiguration.current
    val context = LocalContext.current
    // Because the key is the constant Unit, the loop starts once when QRCode enters composition
    // and is cancelled when it leaves, for example when rels becomes non-empty or loading is
    // shown. The delay call is where that cancellation takes effect.
    LaunchedEffect(Unit) {
        while (true) {
            // The first poll fires only after 10 seconds, not at once, and then every 10 seconds
            // after each login call returns.
            delay(10000)
            // Passes isFirst = false on every poll; the loop never exits by itself and relies on
            // cancellation.
            viewModel.login(context = context, isFirst = false)
        }
    }
    Text(
        "老人设备码",
        style = TextStyle(
            color = Color.White,
            fontSize = toSp(configuration, 56.sp),
            fontWeight = FontWeight(500),
        )
    )
    Spacer(modifier = modifier.height(toDp(configuration, 40.dp)))
    //二维码
    Box(
        modifier = modifier
            .size(toDp(configuration, 520.dp))
            .background(Color.White, RoundedCornerShape(toDp(configuration, 40.dp))),
        contentAlignment = Alignment.Center
    ) {
        // The payload carries this device's id from deviceId(context) as a query parameter next to
        // type=1. The 450 code sits centred in the 520 white box, which leaves 35 on each side in
        // the design units passed to toDp.
        QrCodeView(
            data =
                "https://elder-qr.example?type=1&deviceId=${
                    deviceId(
                        context
                    )
                }",
            modifier = modifier.size(
                toDp(configuration, 450.dp)
            )

        )
    }
    Spacer(modifier = modifier.height(toDp(configuration, 40.dp)))
    Text(
        "请使用“家有一宝亲友版” App 扫码\n选择 1 个要绑定本设备的老人来登录",
        style = TextStyle(
            color = Color.White,
            fontSize = toSp(configuration, 40.sp),
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Center
        )
    )

}

@Composable
private fun Loading(
    modifier: Modifier = Modifier,
) {
    val configuration = LocalConfiguration.current
    // Every size here is passed through toDp with the current configuration, like the rest of the
    // screen, so the spinner scales with the other elements.
    LoadingAnimation(Modifier, toDp(configuration, 120.dp), Color.White, toDp(configuration, 5.dp))
    Spacer(modifier = modifier.height(toDp(configuration, 40.dp)))
    Text(
        "登录中，请稍后",
        style = TextStyle(
            color = Color.White,
            fontSize = toSp(configuration, 56.sp),
            fontWeight = FontWeight(500),
        )
    )

}

@Composable
private fun Relatives(
    modifier: Modifier = Modifier,
    viewModel: HomeViewModel = hiltViewModel(),
) {
    val configuration = LocalConfiguration.current
    val context = LocalContext.current
    val controller = LocalNavController.current
    // This works like the QRCode loop: relatives are refreshed every 10 seconds while the grid is
    // shown. If a refresh empties rels, Home shows QRCode instead, and this loop is cancelled.
    LaunchedEffect(Unit) {
        while (true) {
            delay(10000)
            viewModel.getMyRels(
                context = context,
            )

        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(top = toDp(configuration, 40.dp), bottom = toDp(configuration, 40.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 顶部区域
        Row(
            modifier = modifier
                .height(toDp(configuration, 56.dp))
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
        }
        // The empty 56-high row above, plus this 40 spacer, push the grid and robot panel down
        // from the top padding.
        Spacer(modifier = modifier.height(toDp(configuration, 40.dp)))
        Row(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 左侧区域
            Column(
                modifier = modifier
                    .wrapContentSize(),
                verticalArrangement = Arrangement.spacedBy(toDp(configuration, 64.dp)),
                horizontalAlignment = Alignment.Start
            ) {
                // 上部两个项目
                Row(
                    horizontalArrangement = Arrangement.spacedBy(toDp(configuration, 64.dp)),
                    verticalAlignment = Alignment.Top
                ) {
                    // The grid has four fixed slots, indexes 0 to 3, in two rows of two. Relatives
                    // past the fourth are not shown, and empty slots show numbered placeholders.
                    // For example, with three relatives, slots 0 to 2 show avatars and slot 3
                    // shows the number 4.
                    RelativeItem(
                        index = 0,

                    )
                    RelativeItem(
                        index = 1,
                    )

                }

                // 下部两个项目
                Row(
                    horizontalArrangement = Arrangement.spacedBy(toDp(configuration, 64.dp)),
                    verticalAlignment = Alignment.Top
                ) {
                    RelativeItem(
                        index = 2,

                    )
                    RelativeItem(
                        index = 3,
                    )

                }
            }

            // The 64 gap matches the grid's own spacing, which separates the grid from the robot
            // panel on its right. The panel navigates to Screen.Robot.route on a tap with no
            // ripple.
            Spacer(modifier = modifier.width(toDp(configuration, 64.dp)))

            // 右侧区域
            Box(
                modifier = modifier
                    .width(toDp(configuration, 480.dp))
                    .height(toDp(configuration, 704.dp))
                    .clickableNoRipple { controller.navigate(Screen.Robot.route) },
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(R.drawable.img_robot),
                    modifier = modifier
                        .fillMaxSize(),
                    contentDescription = "",
                    contentScale = ContentScale.Crop
                )


            }
        }

    }

}

@Composable
private fun RelativeItem(
    modifier: Modifier = Modifier,
    viewModel: HomeViewModel = hiltViewModel(),
    index: Int
) {
    val configuration = LocalConfiguration.current
    val context = LocalContext.current
    // getOrNull returns null for any index past the end of the list, and that null chooses the
    // placeholder branch below. The list is rebuilt from rels on every recomposition of this item.
    val item = viewModel.rels.toList().getOrNull(index)
    if (item != null) {

        // The avatar is loaded from relAvatarUrl into a 320 square clipped to radius-80 corners,
        // the same shape as the placeholder, so filled and empty slots line up.
        AsyncImage(
            model = item.relAvatarUrl,
            contentDescription = "",
            modifier = modifier
                .size(toDp(configuration, 320.dp))
                .clip(RoundedCornerShape(toDp(configuration, 80.dp)))
                .clickableNoRipple {
                    // The title reads the value stored under "elder-name", passing "老人" as the
                    // second argument, and appends "来电话啦". The title and content go to the called
                    // relative as the push notification text.
                    val pushTitle = EasyDataStore.getData("elder-name", "老人") + "来电话啦"
                    val pushContent = "请及时接听"
                    // 显式写 Map<String, Any> 的实现
                    val hwField: MutableMap<String, Any> = HashMap()
                    // hwField is typed Map<String, Any> so it can hold both this string and the
                    // nested badge map below.
                    hwField["category"] = "IM"

                    val badge: MutableMap<String, Any> = HashMap()
                    // 数值也用 Int，不要传字符串
                    badge["set_num"] = 0

                    // The badge map is nested inside hwField, so set_num 0 travels as pushPayload
                    // → hwField → badge.
                    hwField["badge"] = badge

                    val pushPayload: MutableMap<String, Any> = HashMap()
                    // The push config nests hwField under the "hwField" key, so the structure is
                    // pushPayload → hwField → badge.
                    pushPayload["hwField"] = hwField


                    // The constructor arguments are positional: title, then content, then the
                    // nested payload map.
                    val neCallPushConfig = NECallPushConfig(pushTitle, pushContent, pushPayload)
                    // The call is a video call placed to the tapped relative's relUserId, with the
                    // push config above attached so the callee is notified.
                    val param = CallParam.Builder()
                        .callType(NECallType.VIDEO)
                        .calledAccId(item.relUserId)
                        .pushConfig(neCallPushConfig)
                        .build()
                    // The call UI starts from the composable's LocalContext, and each tap builds a
                    // new param and starts a call.
                    CallKitUI.startSingleCall(
                        context,
                        param
                    )

                },
            contentScale = ContentScale.Crop
        )
    } else {
        // The placeholder keeps the avatar's 320 size and radius-80 corners. It shows index + 1,
        // so empty slots are numbered 1 to 4, and the number uses the same translucent color as
        // the box background.
        Box(
            modifier = modifier
                .size(toDp(configuration, 320.dp))
                .background(
                    Color(0x3DFFFFFF),
                    RoundedCornerShape(toDp(configuration, 80.dp))
                ),
            contentAlignment = Alignment.Center
        ) {
            // 数字背景框
            Text(
                text = (index + 1).toString(),
                style = TextStyle(
                    color = Color(0x3DFFFFFF),
                    textAlign = TextAlign.Center,
                    fontSize = toSp(configuration, 160.sp),
                    fontWeight = FontWeight(700),
                )
            )
        }

    }
}
