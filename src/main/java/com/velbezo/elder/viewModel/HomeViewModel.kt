/*
 * Signs the device in by its device id, saves the returned token and elder name, then starts the
 * NetEase IM client and call kit and loads the relative list. The init block starts this login as
 * soon as the view model is built. Within login the order matters: the IM client is initialised
 * before its AuthService is asked to log in, and the call kit gets the user id from the same
 * response. The rels list is shared: the screen observes it, and the call kit's user-info hooks
 * read it at call time, so names and avatars resolve only once it has been filled.
 */
package com.velbezo.elder.viewModel

import android.app.Application
import android.content.Context
import android.media.AudioManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.NERtcOption
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.yunxin.nertc.nertcvideocall.model.NERtcCallExtension
import com.netease.yunxin.nertc.ui.CallKitNotificationConfig
import com.netease.yunxin.nertc.ui.CallKitUI
import com.netease.yunxin.nertc.ui.CallKitUIOptions
import com.netease.yunxin.nertc.ui.base.AVChatSoundPlayer
import com.netease.yunxin.nertc.ui.base.AVChatSoundPlayer.RingerTypeEnum.CONNECTING
import com.netease.yunxin.nertc.ui.base.AVChatSoundPlayer.RingerTypeEnum.NO_RESPONSE
import com.netease.yunxin.nertc.ui.base.AVChatSoundPlayer.RingerTypeEnum.PEER_BUSY
import com.netease.yunxin.nertc.ui.base.AVChatSoundPlayer.RingerTypeEnum.PEER_REJECT
import com.netease.yunxin.nertc.ui.base.AVChatSoundPlayer.RingerTypeEnum.RING
import com.netease.yunxin.nertc.ui.base.SoundHelper
import com.netease.yunxin.nertc.ui.base.UserInfoHelper
import com.velbezo.common.BaseViewModel
import com.velbezo.common.MyExtends.launch
import com.velbezo.common.components.InfoToast
import com.velbezo.common.deviceId
import com.velbezo.elder.CustomVideoCallActivity
import com.velbezo.elder.R
import com.velbezo.network.ApiService
import com.velbezo.network.model.LoginByDeviceIdRequest
import com.velbezo.network.model.Rel
import com.velbezo.network.utils.EasyDataStore
import javax.inject.Inject

class HomeViewModel @Inject constructor(val application: Application) : BaseViewModel() {

    /**
     * Compose state set only from a successful login response, so it stays empty until then.
     */
    var elderName by mutableStateOf("")
        private set

    /**
     * Each successful fetch replaces the whole list (clear, then addAll), so refreshes never pile
     * up duplicates; on a failed fetch the previous contents stay.
     */
    val rels = mutableStateListOf<Rel>()

    init {
        login(application.applicationContext)
    }

    /**
     * isFirst only controls whether the loading state is raised first; every finishing path here
     * sets it back to false.
     */
    fun login(context: Context, isFirst: Boolean = true) {
        launch({
            if (isFirst) {
                setApiState(true)
            }
            val resp = ApiService.userService.loginByDeviceId(LoginByDeviceIdRequest(deviceId(context)))

            // An unsuccessful login stops before any SDK is touched and passes the server code to
            // the API state.
            if (!resp.success) {
                return@launch setApiState(false, resp.code)
            }

            // Stored under fixed keys; a null data object stores nulls here, but the non-null
            // assertion on the next line then throws.
            EasyDataStore.putData("user-key", resp.data?.userToken)
            EasyDataStore.putData("elder-name", resp.data?.elderName)
            elderName = resp.data!!.elderName
            // The IM client must be initialised before doLogin asks NIMClient for AuthService, and
            // initCallKit reuses the same userId.
            NIMClient.init(application.applicationContext, loginInfo(), options())
            doLogin(resp.data!!.userId, resp.data!!.nimToken)
            initCallKit(resp.data!!.userId)
            val relResp=ApiService.userService.getMyRels();
            // success is compared to true, so a null flag counts as failure and shows the message.
            if(relResp.success==true) {
                rels.clear();
                relResp.data?.let{rels.addAll(it)}
            }
            else{
                InfoToast.makeText(context, relResp.message)

            }

            // Clears the loading state with the login response's code even when the relative fetch
            // failed.
            setApiState(false, resp.code)
        }, { e, m ->
            setApiState(false)
            InfoToast.makeText(context, m)
        })
    }
    /**
     * Refreshes rels the same way as login, but leaves the API state and SDK setup untouched.
     */
    fun getMyRels(context: Context) {
        launch({
            val relResp = ApiService.userService.getMyRels();
            if (relResp.success == true) {
                rels.clear();
                relResp.data?.let { rels.addAll(it) }
            } else {
                InfoToast.makeText(context, relResp.message)
            }

        })
    }

    /**
     * init receives no account here; the account and token reach the IM service only through
     * doLogin afterwards.
     */
    private fun loginInfo(): LoginInfo? {
        return null
    }

    /**
     * The same key constant also feeds rtcAppKey in initCallKit.
     */
    private fun options(): SDKOptions {
        val options = SDKOptions()
        options.appKey = CALL_KIT_APP_KEY
        return options
    }


    /**
     * The login result is only delivered to the callback; this method returns before it arrives.
     */
    fun doLogin(accId: String, token: String) {
        val loginInfo = LoginInfo(accId, token)
        val callback: RequestCallback<LoginInfo> = object : RequestCallback<LoginInfo> {
            override fun onSuccess(loginInfo: LoginInfo) {
            }

            override fun onFailed(code: Int) {
            }

            override fun onException(exception: Throwable) {
            }
        }

        // 云信提供的 AuthService 接口
        val service = NIMClient.getService(AuthService::class.java)
        service.login(loginInfo).setCallback(callback)
    }

    /**
     * The options are built once and passed to CallKitUI.init; calling login again repeats this
     * setup.
     */
    fun initCallKit(accId: String) {
        val callKitOptions = CallKitUIOptions.Builder()
            .rtcAppKey(CALL_KIT_APP_KEY)
            .currentUserAccId(accId)
            .timeOutMillisecond(30 * 1000L)  // 30秒没人接听超时
            .notificationConfigFetcher {
                CallKitNotificationConfig(R.drawable.logo)
            }// 通知栏设置

            .resumeBGInvitation(true)// 恢复后台音视频通话邀请
            .rtcSdkOption(NERtcOption())//设置 RTC 参数
            .initRtcMode(2)
            .userInfoHelper(object :
                UserInfoHelper() {
                override fun fetchAvatar(
                    context: Context, accId: String, callback: (String?, Int?) -> Unit
                ): Boolean {
                    // Looks up the first relative whose relUserId equals accId; for example, a
                    // match with an empty relAvatarUrl returns false without calling back, as does
                    // no match.
                    val avatarUrl=rels.firstOrNull { it.relUserId==accId }?.relAvatarUrl
                    if(avatarUrl!=null && avatarUrl!=""){
                        callback(avatarUrl,null)
                        return true;
                    }
                    return false;

                }

                // Same lookup as fetchAvatar, using relNickName; the callback runs only for a
                // non-empty name.
                override fun fetchNickname(accId: String,callback: (String?) -> Unit): Boolean {
                    val nickName=rels.firstOrNull { it.relUserId==accId }?.relNickName
                     if(nickName!=null && nickName!=""){
                        callback(nickName)
                        return true;
                    }
                    return false
                }
            }

            )
            .soundHelper(object :SoundHelper()  {

                // RING and CONNECTING get the true flag on the ring stream; the three ending tones
                // get false on the music stream.
                override fun soundOptions(type: AVChatSoundPlayer.RingerTypeEnum): SoundHelper.SoundPlayOptions {
                    return when (type) {
                        RING -> SoundPlayOptions(true, AudioManager.STREAM_RING)
                        CONNECTING -> SoundPlayOptions(true, AudioManager.STREAM_RING)
                        PEER_REJECT -> SoundPlayOptions(false, AudioManager.STREAM_MUSIC)
                        PEER_BUSY -> SoundPlayOptions(false, AudioManager.STREAM_MUSIC)
                        NO_RESPONSE -> SoundPlayOptions(false, AudioManager.STREAM_MUSIC)
                    }
                }

                // Maps each of the five ringer types to its own raw sound resource.
                override fun soundResources(type: AVChatSoundPlayer.RingerTypeEnum): Int? {
                    return when (type) {
                        RING -> R.raw.ring
                        CONNECTING -> R.raw.connecting
                        PEER_REJECT -> R.raw.peer_reject
                        PEER_BUSY -> R.raw.peer_busy
                        NO_RESPONSE -> R.raw.no_response
                    }
                }

            })
            .p2pVideoActivity(
                CustomVideoCallActivity::class.java,
            )
            .rtcCallExtension(object :NERtcCallExtension(){
                // Runs before joining the call and fixes the local video output to portrait.
                override fun configVideoConfigBeforeJoin() {
                    val videoConfig = NERtcVideoConfig()
                    //设置采集和编码角度，大小流均固定为竖屏
                    videoConfig.orientationMode =
                        NERtcVideoConfig.NERtcVideoOutputOrientationMode.VIDEO_OUTPUT_ORIENTATION_MODE_FIXED_PORTRAIT
                    NERtcEx.getInstance().setLocalVideoConfig(videoConfig)
                }
            })
                .build()
        // 初始化组件
        CallKitUI.init(application.applicationContext, callKitOptions)
    }

    companion object {
        /**
         * Shared by the IM SDKOptions and the call kit's RTC options, so both SDKs use one app
         * key.
         */
        private const val CALL_KIT_APP_KEY = "YOUR_NETEASE_APP_KEY"
    }
}
