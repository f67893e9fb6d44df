package com.dalsavan.app.util

import android.content.Context
import android.util.Base64
import app.chat.history.IMCoreManager
import com.auth0.jwt.algorithms.Algorithm
import com.auth0.jwt.exceptions.JWTCreationException
import com.auth0.jwt.exceptions.SignatureGenerationException
import com.auth0.jwt.impl.PayloadClaimsHolder
import com.auth0.jwt.impl.PayloadSerializer
import com.dalsavan.app.entity.SocialAccount
import com.dalsavan.common.AppUtils
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.module.SimpleModule
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import app.socket.SocketClient
import app.store.UserFileStore
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Handles social account creation and the signed device token.
 */
object SocialAuthManager {

    /** HS256 key of the device token (visitor login); a placeholder like the other app keys. */
    private const val DEVICE_TOKEN_SECRET = "YOUR_DEVICE_TOKEN_SECRET"

    var googleSignInClient: GoogleSignInClient? = null
    var listener: SocialAccountListener? = null

    /**
     * Clears the stored user data and token, then shuts down the socket and IM clients.
     */
    fun logout(context: Context) {
        UserFileStore.getInstance().clear()
        UserFileStore.getInstance().put("", "token")
        // The socket and IM clients are shut down only after the local store has been wiped.
        SocketClient.instance.destroy()
        IMCoreManager.getInstance().logout()
    }

    /**
     * Maps the platform name to its account type:
     * "Google" → 1, "Facebook" → 2, "Visitor" → 3, anything else → -1.
     */
    fun createSocialAccount(
        platform: String,   // "Google" | "Facebook" | "Visitor"
        openId: String,
        nickname: String,
        avatarUrl: String,
        accessToken: String
    ): SocialAccount {
        // Matching is exact and case-sensitive; an unknown platform still builds an account, with
        // type -1.
        val accountType = when (platform) {
            "Google"   -> 1
            "Facebook" -> 2
            "Visitor"  -> 3
            else       -> -1
        }
        return SocialAccount(accountType, platform, openId, nickname, avatarUrl, accessToken)
    }

    /** A signed-in Google account as the social login takes it. */
    fun createGoogleAccount(account: GoogleSignInAccount): SocialAccount = createSocialAccount(
        "Google", account.id.orEmpty(), account.idToken.orEmpty(), account.displayName.orEmpty(), account.photoUrl.toString())

    /**
     * Builds an HS256 JWT:
     *   - header:  { alg: "HS256", typ: "JWT" }
     *   - payload: { did: <device id> }
     */
    fun createJwtToken(): String {
        val headerClaims = HashMap<String, Any>().apply {
            put("alg", "HS256")
            put("typ", "JWT")
        }
        val builder = JwtTokenCreator.Builder()
        // The builder gets a copy, so later edits to it leave the local map unchanged.
        builder.headerClaims = HashMap(headerClaims)
        val payloadClaims = builder.payloadClaims
        payloadClaims["did"] = AppUtils.getAndroidId()
        val algorithm = Algorithm.HMAC256(DEVICE_TOKEN_SECRET)
        // This overwrites the "HS256" put above with the algorithm's own name.
        builder.headerClaims["alg"] = algorithm.name
        builder.headerClaims["typ"] = "JWT"
        val header = builder.headerClaims

        val headerJson: String?
        val payloadJson: String?
        try {
            val mapper = ObjectMapper()
            val module = SimpleModule()
            module.addSerializer(PayloadClaimsHolder::class.java, PayloadSerializer())
            mapper.registerModule(module)
            // Sorted property order keeps the header and payload JSON, and so the signature, the
            // same for the same claims.
            mapper.configure(MapperFeature.SORT_PROPERTIES_ALPHABETICALLY, true)
            headerJson = mapper.writeValueAsString(header)
            val claimsHolder = PayloadClaimsHolder(payloadClaims)
            payloadJson = mapper.writeValueAsString(claimsHolder)
        } catch (e: JsonProcessingException) {
            // Any serialization failure surfaces as JWTCreationException, not
            // JsonProcessingException.
            throw JWTCreationException("Some of the Claims couldn't be converted to a valid JSON format.", e)
        }

        val charset = StandardCharsets.UTF_8
        // The URL-safe alphabet without '=' padding is the form JWT segments use.
        val encodedHeader = Base64.encodeToString(headerJson!!.toByteArray(charset), Base64.URL_SAFE or Base64.NO_PADDING)
        val encodedPayload = Base64.encodeToString(payloadJson!!.toByteArray(charset), Base64.URL_SAFE or Base64.NO_PADDING)
        // Base64 output is line-wrapped, so line breaks are stripped after joining
        val content = Regex("\n").replace(String.format("%s.%s", encodedHeader, encodedPayload), "")

        val signature: ByteArray
        try {
            // The same name picks the Mac and labels the key spec.
            val macAlgorithm = "HmacSHA256"
            val secret = DEVICE_TOKEN_SECRET.toByteArray(charset)
            val mac = Mac.getInstance(macAlgorithm)
            mac.init(SecretKeySpec(secret, macAlgorithm))
            // The signature covers the joined header.payload string after line breaks are
            // stripped.
            signature = mac.doFinal(content.toByteArray(charset))
        } catch (e: NoSuchAlgorithmException) {
            // Both failures are rethrown as SignatureGenerationException.
            throw SignatureGenerationException(algorithm, e)
        } catch (e: InvalidKeyException) {
            throw SignatureGenerationException(algorithm, e)
        }

        // The signature's Base64 is wrapped as well, so the finished header.payload.signature
        // string is stripped again.
        val token = String.format("%s.%s", content, Base64.encodeToString(signature, Base64.URL_SAFE or Base64.NO_PADDING))
        return Regex("\n").replace(token, "")
    }
}
