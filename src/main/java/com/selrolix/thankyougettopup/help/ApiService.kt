/*
 * Declares the Retrofit endpoints the app reads from its backend. Each is a suspend call returning
 * the raw Response, so callers check success and the body themselves. Form-encoded POST calls
 * identify the user by the Firebase uid in the nofirebase field, and GET calls take no arguments.
 * Paths are relative, so the base URL comes from whoever builds the Retrofit instance.
 */
package com.selrolix.thankyougettopup.help

import diamondmodel.DiamondResponse

import helper.TimeResponse

import historymodel.HistoryResponse

import mainmodel.MainResponse

import ordermodel.OrderResponse

import quizmodel.QuizResponse

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

import scratchmodel.ScratchResponse

import spinmodel.SpinWheelResponse

import systemmodel.SystemResponse

import tictacmodel.TicTacToeResponse

import usermodel.UserResponse

interface ApiService {
    /**
     * Besides the uid, this call also sends the fcmtoken field.
     */
    @FormUrlEncoded
    @POST("ApiAndroid/aksesmainactivity")
    suspend fun getdatamain(
        @Field("nofirebase") nofirebase: String,
        @Field("fcmtoken") fcmtoken: String
    ): Response<MainResponse>
    /**
     * Takes no user, so the time reply is the same for every caller.
     */
    @GET("ApiAndroid/cekjam")
    suspend fun getdatajam(): Response<TimeResponse>
    @FormUrlEncoded
    @POST("ApiAndroid/aksesspinwheel")
    suspend fun getdataspin(
        @Field("nofirebase") nofirebase: String
    ): Response<SpinWheelResponse>
    @FormUrlEncoded
    @POST("ApiAndroid/aksestictac")
    suspend fun getdatatictac(
        @Field("nofirebase") nofirebase: String
    ): Response<TicTacToeResponse>
    @FormUrlEncoded
    @POST("ApiAndroid/aksesscratch")
    suspend fun getdatascratch(
        @Field("nofirebase") nofirebase: String
    ): Response<ScratchResponse>
    /**
     * Unlike the others, this call's body type is nullable, and it also sends the question
     * language as bahasa.
     */
    @FormUrlEncoded
    @POST("ApiAndroid/aksesquisnew")
    suspend fun getdatakuis(
        @Field("nofirebase") nofirebase: String,
        @Field("bahasa") bahasa: String
    ): Response<QuizResponse?>
    @FormUrlEncoded
    @POST("ApiAndroid/aksesuser")
    suspend fun getdatauser(
        @Field("nofirebase") nofirebase: String
    ): Response<UserResponse>
    /**
     * The three diamond catalogs share DiamondResponse and differ only by path.
     */
    @GET("ApiAndroid/aksesml")
    suspend fun getdataml(): Response<DiamondResponse>
    @GET("ApiAndroid/aksesff")
    suspend fun getdataff(): Response<DiamondResponse>
    @GET("ApiAndroid/aksespubg")
    suspend fun getdatapubg(): Response<DiamondResponse>
    @FormUrlEncoded
    @POST("ApiAndroid/aksespesanan")
    suspend fun getdatapesanan(
        @Field("nofirebase") nofirebase: String
    ): Response<OrderResponse>
    @FormUrlEncoded
    @POST("ApiAndroid/akseshistorykoin")
    suspend fun getdatahistory(
        @Field("nofirebase") nofirebase: String
    ): Response<HistoryResponse>
    @GET("ApiAndroid/aksessistem")
    suspend fun getdatasistem(): Response<SystemResponse>
}
