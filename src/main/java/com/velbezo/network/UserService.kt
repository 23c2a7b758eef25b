/*
 * Declares the user and relative endpoints as suspend Retrofit calls: each is a POST whose body,
 * when present, is serialized to JSON from a request model and whose reply is decoded into the
 * generic Response type around the named payload. Calls must run inside a coroutine. ApiService
 * builds the implementation lazily from the shared Retrofit instance, so every call passes through
 * HeaderInterceptor.
 */
package com.velbezo.network

import com.velbezo.network.model.AddRelativeRequest
import com.velbezo.network.model.AuthCodeRequest
import com.velbezo.network.model.CanBindDeviceIdRequest
import com.velbezo.network.model.CreateElderByManagerRequest
import com.velbezo.network.model.DeleteRelativeByManagerRequest
import com.velbezo.network.model.DeleteRelativeRequest
import com.velbezo.network.model.Elder
import com.velbezo.network.model.ElderBindDeviceRequest
import com.velbezo.network.model.ElderRel
import com.velbezo.network.model.GetMyElderRelsRequest
import com.velbezo.network.model.LoginByDeviceIdRequest
import com.velbezo.network.model.LoginByDeviceIdResponse
import com.velbezo.network.model.LoginRequest
import com.velbezo.network.model.LoginResponse
import com.velbezo.network.model.ModifyElderRequest
import com.velbezo.network.model.ModifyRelativeRequest
import com.velbezo.network.model.Rel
import com.velbezo.network.model.Response
import com.velbezo.network.model.SetOrderMyElderRelsRequest
import com.velbezo.network.model.SetRelManagerRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface UserService {
    @POST("user/login")
    suspend fun login(@Body req: LoginRequest): Response<LoginResponse>

    /**
     * Logs in by device ID instead of credentials and returns a different response model than
     * login.
     */
    @POST("user/loginByDeviceId")
    suspend fun loginByDeviceId(@Body req: LoginByDeviceIdRequest): Response<LoginByDeviceIdResponse>

    @POST("user/addRelative")
    suspend fun addRelative(@Body req: AddRelativeRequest): Response<String>

    /**
     * Unlike most mutations here, which return Response<String>, this one returns an Int payload.
     */
    @POST("user/code")
    suspend fun code(@Body req: AuthCodeRequest): Response<Int>

    /**
     * Sends no body, so the request carries only the headers from HeaderInterceptor; getMyRels,
     * getManagedElders and getMyElders do the same.
     */
    @POST("user/logout")
    suspend fun logout(): Response<String>

    @POST("user/getMyRels")
    suspend fun getMyRels(): Response<List<Rel>>

    @POST("user/getManagedElders")
    suspend fun getManagedElders(): Response<List<Elder>>

    @POST("user/modifyElder")
    suspend fun modifyElder(@Body req: ModifyElderRequest): Response<String>

    @POST("user/modifyRelative")
    suspend fun modifyRelative(@Body req: ModifyRelativeRequest): Response<String>


    /**
     * Returns a Boolean payload, so callers can check it before calling elderBindDevice.
     */
    @POST("user/canBindDeviceId")
    suspend fun canBindDeviceId(@Body req: CanBindDeviceIdRequest): Response<Boolean>

    @POST("user/createElderByManager")
    suspend fun createElderByManager(@Body req: CreateElderByManagerRequest): Response<String>

    @POST("user/elderBindDevice")
    suspend fun elderBindDevice(@Body req: ElderBindDeviceRequest): Response<String>

    @POST("user/setRelManager")
    suspend fun setRelManager(@Body req: SetRelManagerRequest): Response<String>

    @POST("user/deleteRelativeByManager")
    suspend fun deleteRelativeByManager(@Body req: DeleteRelativeByManagerRequest): Response<String>

    @POST("user/deleteRelative")
    suspend fun deleteRelative(@Body req: DeleteRelativeRequest): Response<String>

    @POST("user/setOrderMyElderRels")
    suspend fun setOrderMyElderRels(@Body req: SetOrderMyElderRelsRequest): Response<String>

    @POST("user/getMyElders")
    suspend fun getMyElders(): Response<List<Elder>>

    /**
     * Unlike getMyElders, this list call sends a request body.
     */
    @POST("user/getMyElderRels")
    suspend fun getMyElderRels(@Body req: GetMyElderRelsRequest): Response<List<ElderRel>>
}
