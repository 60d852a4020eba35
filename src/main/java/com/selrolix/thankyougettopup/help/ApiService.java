package com.selrolix.thankyougettopup.help;

import diamondmodel.DiamondResponse;

import helper.TimeResponse;

import historymodel.HistoryResponse;

import kotlin.coroutines.Continuation;

import mainmodel.MainResponse;

import ordermodel.OrderResponse;

import quizmodel.QuizResponse;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import scratchmodel.ScratchResponse;

import spinmodel.SpinWheelResponse;

import systemmodel.SystemResponse;

import tictacmodel.TicTacToeResponse;

import usermodel.UserResponse;

public interface ApiService {
    @FormUrlEncoded
    @POST("ApiAndroid/aksesmainactivity")
    Object getdatamain(
        @Field("nofirebase") String nofirebase,
        @Field("fcmtoken") String fcmtoken,
        Continuation<? super Response<MainResponse>> continuation
    );
    @GET("ApiAndroid/cekjam")
    Object getdatajam(Continuation<? super Response<TimeResponse>> continuation);
    @FormUrlEncoded
    @POST("ApiAndroid/aksesspinwheel")
    Object getdataspin(
        @Field("nofirebase") String nofirebase,
        Continuation<? super Response<SpinWheelResponse>> continuation
    );
    @FormUrlEncoded
    @POST("ApiAndroid/aksestictac")
    Object getdatatictac(
        @Field("nofirebase") String nofirebase,
        Continuation<? super Response<TicTacToeResponse>> continuation
    );
    @FormUrlEncoded
    @POST("ApiAndroid/aksesscratch")
    Object getdatascratch(
        @Field("nofirebase") String nofirebase,
        Continuation<? super Response<ScratchResponse>> continuation
    );
    @FormUrlEncoded
    @POST("ApiAndroid/aksesquisnew")
    Object getdatakuis(
        @Field("nofirebase") String nofirebase,
        @Field("bahasa") String bahasa,
        Continuation<? super Response<QuizResponse>> continuation
    );
    @FormUrlEncoded
    @POST("ApiAndroid/aksesuser")
    Object getdatauser(
        @Field("nofirebase") String nofirebase,
        Continuation<? super Response<UserResponse>> continuation
    );
    @GET("ApiAndroid/aksesml")
    Object getdataml(Continuation<? super Response<DiamondResponse>> continuation);
    @GET("ApiAndroid/aksesff")
    Object getdataff(Continuation<? super Response<DiamondResponse>> continuation);
    @GET("ApiAndroid/aksespubg")
    Object getdatapubg(Continuation<? super Response<DiamondResponse>> continuation);
    @FormUrlEncoded
    @POST("ApiAndroid/aksespesanan")
    Object getdatapesanan(
        @Field("nofirebase") String nofirebase,
        Continuation<? super Response<OrderResponse>> continuation
    );
    @FormUrlEncoded
    @POST("ApiAndroid/akseshistorykoin")
    Object getdatahistory(
        @Field("nofirebase") String nofirebase,
        Continuation<? super Response<HistoryResponse>> continuation
    );
    @GET("ApiAndroid/aksessistem")
    Object getdatasistem(Continuation<? super Response<SystemResponse>> continuation);
}
