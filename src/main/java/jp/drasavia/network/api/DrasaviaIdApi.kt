/*
 * Declares the account service's endpoints for login, registration, guest accounts, social
 * mappings, profile edits and profile image upload. The object gives BaseApi its base URL and the
 * Path interface, and it supplies three header strings. Each Path method builds one request and
 * returns the body as a String inside a Retrofit Result. Many parameters default to GlobalInfoUser
 * values, which Kotlin reads at each call, so the access token or device UUID must be stored there
 * before calling without explicit arguments.
 */
package jp.drasavia.network.api

import io.reactivex.Observable
import jp.drasavia.core.GlobalInfoUser
import jp.drasavia.network.ApiBaseURL
import jp.drasavia.network.core.BaseApi
import jp.drasavia.utils.DrasaviaUtil
import okhttp3.MultipartBody
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Drasavia ID
 */
object DrasaviaIdApi: BaseApi<DrasaviaIdApi.Path>(
	baseUrl = ApiBaseURL.drasaviaIdApi,
	serverPath = Path::class.java
) {

	/**
	 * Each entry is one "name:value" string, the same three headers that DebugApi sends.
	 */
	override fun getHeaders(): List<String>? {
		return arrayListOf(
			"cheader:"              + DrasaviaUtil.getCertification(),
			"huserattr:"            + GlobalInfoUser.userAttribute,
			"User-Agent:"           + BaseApi.userAgent
		)
	}

	interface Path {
		/**
		 * Fields marked encoded = true are sent as given, so the caller must URL-encode them. A
		 * raw '&' or '=' in a token would split the form into extra fields.
		 */
		@FormUrlEncoded @POST("/oauth/mappingAppToApp.nhn")
		fun mappingWithFacebook(
				@Field("snsToken")       snsToken        :String,
				@Field("provider")       provider        :String  = "facebook",
				@Field("accessToken", encoded = true)    accessToken      :String  = GlobalInfoUser.accessToken
		): Observable<Result<String>>

		/**
		 * Unlike mapping, this sends no access token; only the social token and the provider go in
		 * the form.
		 */
		@FormUrlEncoded @POST("/oauth/loginOnlyAppToApp.nhn")
		fun loginUsingFacebook(
				@Field("snsToken") snsToken: String,
				@Field("provider") provider: String = "facebook"
		): Observable<Result<String>>

		/**
		 * The appid default is a fixed literal. The user attribute goes in the body here as well
		 * as in the huserattr header.
		 */
		@FormUrlEncoded @POST("/appinfo/get.nhn")
		fun getURLtoApplicationAndLoginInfo(
				@Field("appid")       appId       :String	= "10021",
				@Field("accessToken", encoded = true)    accessToken	:String	= GlobalInfoUser.accessToken,
				@Field("userattr")    userAttribute   :String	= GlobalInfoUser.userAttribute
		): Observable<Result<String>>

		/**
		 * The access token has no default here, so callers must pass it explicitly.
		 */
		@FormUrlEncoded @POST("/rpc/registerprofile.nhn")
		fun getURLtoSetUserInfo(
				@Field("gender")			gender		:String,
				@Field("birthday")		birthday		:String,
				@Field("nickname", encoded = true)		nickname		:String,
				@Field("accessToken", encoded = true)	accessToken	:String
		): Observable<Result<String>>

		@FormUrlEncoded @POST("/rpc/policyAgree.nhn")
		fun getPolicyAgreeUrl(
				@Field("accessToken", encoded = true)	accessToken	:String	= GlobalInfoUser.accessToken
		): Observable<Result<String>>

		/**
		 * This endpoint is not form-encoded and has no parameters, so the request carries no
		 * fields of its own.
		 */
		@POST("/rpc/status.nhn")
		fun getURLtoUserStatus(): Observable<Result<String>>

		/**
		 * uuid defaults to the stored device UUID and devicetype to the fixed "A"; mailsend is
		 * passed through unchanged.
		 */
		@FormUrlEncoded @POST("/rpc/regist.nhn")
		fun getURLtoRegister(
				@Field("email", encoded = true)		email		:String,
				@Field("password", encoded = true)		password	:String,
				@Field("gender")			gender		:String,
				@Field("birthday")		birthday		:String,
				@Field("nickname", encoded = true)		nickname		:String,
				@Field("mailsend")		mailSend		:String,
				@Field("uuid")			uuid		:String	= GlobalInfoUser.deviceUUID,
				@Field("devicetype")	devicetype	:String	= "A"
		): Observable<Result<String>>

		/**
		 * The field name is deviceType with a capital T, unlike regist.nhn. Form names are sent
		 * exactly as written, so keep each spelling.
		 */
		@FormUrlEncoded @POST("/rpc/guest/regist.nhn")
		fun getURLtoGuestRegist(
				@Field("deviceType")	devicetype	:String	= "A"
		): Observable<Result<String>>

		/**
		 * loginid and password are sent pre-encoded. A password containing '+' must arrive as %2B,
		 * or the server would decode it as a space.
		 */
		@FormUrlEncoded @POST("/rpc/login.nhn")
		fun getURLtoLogin(
				@Field("loginid", encoded = true)	loginid		:String,
				@Field("password", encoded = true)	password	:String,
				@Field("uuid")		uuid		:String	= GlobalInfoUser.deviceUUID,
				@Field("deviceType")	devicetype	:String	= "A"
		): Observable<Result<String>>

		/**
		 * The access token defaults to the stored token, and mailsendplus replaces the mailsend
		 * field used at registration.
		 */
		@FormUrlEncoded @POST("/rpc/guest/convert.nhn")
		fun getURLtoGuestConvert(
				@Field("email", encoded = true)		email		:String,
				@Field("password", encoded = true)	password	:String,
				@Field("gender")		gender		:String,
				@Field("birthday")		birthday		:String,
				@Field("nickname", encoded = true)	nickname		:String,
				@Field("mailsendplus")	mailSendPlus	:String,
				@Field("uuid")		uuid		:String	= GlobalInfoUser.deviceUUID,
				@Field("devicetype")	devicetype	:String	= "A",
				@Field("accessToken", encoded = true)	accessToken	:String	= GlobalInfoUser.accessToken
		): Observable<Result<String>>

		/**
		 * This has no form body; the token is sent only in the access-control-drasavia-token header.
		 */
		@POST("/rpc/guest/recover.nhn")
		fun getURLtoGuestRecover(
				@Header("access-control-drasavia-token")	refreshToken:String
		): Observable<Result<String>>

		@FormUrlEncoded @POST("/rpc/snslist.nhn")
		fun getURLtoMappingList(@Field("accessToken", encoded = true)	accessToken	:String	= GlobalInfoUser.accessToken
		): Observable<Result<String>>

		/**
		 * provider has no default here, unlike mapping and login, where it defaults to "facebook".
		 */
		@FormUrlEncoded @POST("/rpc/removesns.nhn")
		fun getURLtoMappingDelete(
				@Field("provider")    provider:String,
				@Field("accessToken", encoded = true)    accessToken :String = GlobalInfoUser.accessToken
		): Observable<Result<String>>

		@FormUrlEncoded @POST("/rpc/passwordreminder.nhn")
		fun getURLtoRemindPassword(
				@Field("email", encoded = true) email: String, @Field("accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken
		): Observable<Result<String>>

		@FormUrlEncoded @POST("/rpc/modifyprofile.nhn")
		fun getModifyprofileUrl(
			@Field("oldBirthday") oldBirthday		:String,
			@Field("birthday")		birthday		:String,
			@Field("oldGender") oldGender		:String? = null,
			@Field("gender")		gender		:String? = null,
			@Field("accessToken", encoded = true)	accessToken	:String	= GlobalInfoUser.accessToken
		): Observable<Result<String>>

		@FormUrlEncoded @POST("/rpc/changeMailsend.nhn")
		fun changeMailSend(
				@Field("mailsend") mailSend: String,
				@Field("accessToken", encoded = true)	accessToken:String = GlobalInfoUser.accessToken
		): Observable<Result<String>>

		@FormUrlEncoded @POST("/rpc/modifynickname.nhn")
		fun getURLtoModifyNickname(
				@Field("oldNickName", encoded = true)	oldNickname	:String,
				@Field("newNickName", encoded = true)	newNickname	:String,
				@Field("accessToken", encoded = true)	accessToken	:String	= GlobalInfoUser.accessToken
		): Observable<Result<String>>

		/**
		 * Both the old and the new password are pre-encoded by the caller.
		 */
		@FormUrlEncoded @POST("/rpc/modifycredential.nhn")
		fun getURLtoModifyPassword(
				@Field("oldPassword", encoded = true)	oldPassword	:String,
				@Field("newPassword", encoded = true)	newPassword	:String,
				@Field("accessToken", encoded = true)	accessToken	:String	= GlobalInfoUser.accessToken
		): Observable<Result<String>>

		@FormUrlEncoded @POST("/rpc/profileimagedelete.nhn")
		fun getURLtoRemoveProfileImage(
				@Field("accessToken", encoded = true)	accessToken :String	= GlobalInfoUser.accessToken
		): Observable<Result<String>>

		/**
		 * The multipart body holds only the file part, so the token travels as a query parameter.
		 * With encoded = true it is appended to the URL unchanged.
		 */
		@Multipart @POST("/rpc/profileimageupload.nhn")
		fun getURLtoAddProfileImage(
				@Part file : MultipartBody.Part,
				@Query("accessToken", encoded = true) params : String = GlobalInfoUser.accessToken
		): Observable<Result<String>>
	}
}
