// Stand-in for the app's backend (stubs/, see README): the real one can't be reached here. On
// 127.0.0.1 it serves the endpoints that the app calls (user/loginByDeviceId, user/getMyRels,
// thirdParty/airesult, the last a plain stand-in of the AI service) and the avatar images, from
// the account file (stubs/accounts.json), read on each request: binding a device is an edit of it.
package com.velbezo.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class Backend(private val accounts: File) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val tokens = ConcurrentHashMap<String, String>() // user token -> elder id
    val url = "http://127.0.0.1:${server.address.port}/"

    /** The last user-key and app-version headers that came in. */
    @Volatile
    var lastHeaders: List<String?> = emptyList()
        private set

    init {
        server.createContext("/user/loginByDeviceId") { ex ->
            val accounts = read()
            val elderId = accounts.section("devices")[field(ex, "deviceId")]?.jsonPrimitive?.content
            val elder = elderId?.let { accounts.section("elders")[it]?.jsonObject }
            if (elderId == null || elder == null) {
                ex.json(404, response(JsonNull, 404, "该设备未绑定老人"))
            } else {
                val token = UUID.randomUUID().toString()
                tokens[token] = elderId
                ex.json(200, response(buildJsonObject {
                    put("userId", elderId)
                    put("userToken", token)
                    put("nimToken", UUID.randomUUID().toString())
                    put("elderName", elder.text("name"))
                    put("elderAvatarUrl", avatar(elder.text("avatar")))
                }))
            }
        }
        server.createContext("/user/getMyRels") { ex ->
            val userKey = ex.requestHeaders.getFirst("user-key")
            lastHeaders = listOf(userKey, ex.requestHeaders.getFirst("app-version"))
            val elderId = tokens[userKey ?: ""]
            if (elderId == null) {
                ex.json(200, response(buildJsonArray {}, 401, "登录已失效，请重新登录"))
            } else {
                val relatives = read().section("elders")[elderId]?.jsonObject?.get("relatives")?.jsonArray ?: emptyList()
                ex.json(200, response(buildJsonArray {
                    relatives.map { it.jsonObject }.forEach { rel ->
                        add(buildJsonObject {
                            put("relUserId", rel.text("userId"))
                            put("relNickName", rel.text("nickName"))
                            put("relAvatarUrl", avatar(rel.text("avatar")))
                            put("isAdmin", rel["admin"]!!.jsonPrimitive.boolean)
                        })
                    }
                }))
            }
        }
        server.createContext("/thirdParty/airesult") { ex ->
            val question = field(ex, "question")
            ex.reply(200, "text/plain; charset=utf-8", "您问的是「$question」，这句话共有 ${question.length} 个字。")
        }
        server.createContext("/avatars/") { ex ->
            val file = File(accounts.parentFile, ex.requestURI.path.removePrefix("/"))
            if (file.isFile) ex.reply(200, "image/png", file.readBytes()) else ex.reply(404, "text/plain", "")
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun read() = Json.parseToJsonElement(accounts.readText()).jsonObject

    private fun JsonObject.section(key: String) = get(key)!!.jsonObject

    private fun field(ex: HttpExchange, name: String) =
        Json.parseToJsonElement(ex.requestBody.readBytes().decodeToString()).jsonObject.text(name)

    private fun JsonObject.text(name: String) = get(name)!!.jsonPrimitive.content

    // An avatar given as a file name is served from here.
    private fun avatar(value: String) = if (value.isEmpty() || value.startsWith("http")) value else url + value

    private fun response(data: JsonElement, code: Int = 200, message: String = "成功") = buildJsonObject {
        put("data", data)
        put("success", code == 200)
        put("code", code)
        put("message", message)
    }

    private fun HttpExchange.json(status: Int, body: JsonObject) = reply(status, "application/json", body.toString())

    private fun HttpExchange.reply(status: Int, type: String, body: Any) {
        val bytes = if (body is ByteArray) body else body.toString().toByteArray()
        responseHeaders.add("Content-Type", type)
        sendResponseHeaders(status, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }
}
