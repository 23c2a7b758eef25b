/*
 * Declares one POST endpoint that sends a question and returns the raw, undecoded response body.
 */
package com.velbezo.network

import com.velbezo.network.model.AiResultRequest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ThirdPartyService {
    @POST("thirdParty/airesult")
    fun aiResult(@Body request: AiResultRequest): Call<ResponseBody>
}
