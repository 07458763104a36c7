/*
 * Declares the HTTP endpoints the app calls, for Retrofit to turn into a client at runtime. Each
 * method maps to a relative path resolved against the base URL of the Retrofit instance that
 * creates it. Most methods send a parameter object, nested in an activity or fragment class, as
 * the request body. That instance's converter serializes it, and the reply is parsed into a typed
 * response model. Every method returns an unexecuted Call, so nothing is sent until the caller
 * runs execute or enqueue, and each Call can be run only once.
 */
package com.ixvoria.json_files;

import com.ixvoria.Activity.Add_Activity;
import com.ixvoria.Activity.Edit_activity;
import com.ixvoria.Activity.Edit_profile;
import com.ixvoria.Activity.Forgot_activity;
import com.ixvoria.Activity.Login_activity;
import com.ixvoria.Activity.MainActivity;
import com.ixvoria.Activity.ParticularHotelActivity;
import com.ixvoria.Activity.Privatechat;
import com.ixvoria.Activity.Search_location;
import com.ixvoria.Activity.Signup_activity;
import com.ixvoria.chat_activities.Groupchat_activity;
import com.ixvoria.fragments.OneFragment;
import com.ixvoria.fragments.TwoFragment;
import com.ixvoria.model.HotelResponse;
import com.ixvoria.model.SearchListResponse;
import com.ixvoria.model.active_user_list.ActiveUserResponse;
import com.ixvoria.model.forgot_password_pojo.ForgotResponse;
import com.ixvoria.model.hotel_add_activity.HotelAddActivityResponse;
import com.ixvoria.model.hotel_all_pojo.HotelAllResponse;
import com.ixvoria.model.hotel_distance.DistanceResponse;
import com.ixvoria.model.hotel_group_chat_list.HotelGroupChatListResponse;
import com.ixvoria.model.hotel_input_personal_chat.InputPersonalChatResponse;
import com.ixvoria.model.hotel_output_personal_chat.OutputPersonalChatResponse;
import com.ixvoria.model.hotel_personal_chat_check_block.PersonalChatCheckBlockResponse;
import com.ixvoria.model.hotel_private_chat_list.HotelPrivateChatListResponse;
import com.ixvoria.model.hotel_show_activity.ShowActivityResponse;
import com.ixvoria.model.hotel_show_profile.ShowProfileResponse;
import com.ixvoria.model.login_response_pojo.LoginResponse;
import com.ixvoria.model.signup_response_pojo.SignUpResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {
    /**
     * The body is the sign-up screen's nested params class, serialized whole, so every field it
     * declares becomes part of the request sent to register.php.
     */
    @POST("register.php")
    Call<SignUpResponse> doHotelSignUp(@Body Signup_activity.SigninParams params);

    @POST("login.php")
    Call<LoginResponse> doHotelLogIn(@Body Login_activity.LoginParams params);

    @POST("forgotpassword.php")
    Call<ForgotResponse> doHotelForgotPassword(@Body Forgot_activity.ForgotPasswordParams params);

    /**
     * Shares showactivity.php with doHotelShowActivity; the two differ only in which nested params
     * class is serialized as the body, so field changes in either class change what this one
     * endpoint receives.
     */
    @POST("showactivity.php")
    Call<ShowActivityResponse> ShowActivity(@Body Edit_activity.ShowActivityParams params);

    /**
     * JSON-body variant of addactivity.php; uploadMultiFile posts to the same path as multipart
     * form data with file parts.
     */
    @POST("addactivity.php")
    Call<HotelAddActivityResponse> doHotelAddActivity(@Body Add_Activity.AddActivityParams params);
    /**
     * The hotels of the city whose id is sent.
     */
    @POST("hotel.php")
    Call<HotelResponse> doHotelList(@Body Search_location.LoginParams params );

    /**
     * Takes MainActivity.LoginParams, a different nested class from the one hotel.php receives,
     * and returns the full hotel data model HotelAllResponse.
     */
    @POST("perticularhotel.php")
    Call<HotelAllResponse> doHotelData(@Body MainActivity.LoginParams params );

    @POST("distance.php")
    Call<DistanceResponse> doHotelDataDistance(@Body MainActivity.DistanceParams params );

    @POST("group_list.php")
    Call<HotelGroupChatListResponse> doHotelGroupChatList(@Body OneFragment.GroupChatActivityParam params );

    @POST("chat_contact_list.php")
    Call<HotelPrivateChatListResponse> doHotelPrivateChatList(@Body TwoFragment.PrivateChatActivityParam params );

    @POST("profileshow.php")
    Call<ShowProfileResponse> doHotelShowProfile(@Body Edit_profile.ShowProfileParams params);
    @Multipart
    @POST("addactivity.php")
    Call<HotelAddActivityResponse> uploadMultiFile(@Part("h_id") RequestBody id,
                                                    @Part("activityname") RequestBody activityname,
                                                    @Part("day") RequestBody day,
                                                   @Part("meetingplace") RequestBody meetingplace,
                                                   @Part MultipartBody.Part activityimage,
                                                   @Part MultipartBody.Part background_image,
                                                   @Part("makeitprivate") RequestBody makeitprivate,
                                                   @Part("descryption") RequestBody descryption,
                                                   @Part("user_id") RequestBody user_id,
                                                   @Part("username") RequestBody username,
                                                   @Part("date") RequestBody date,
                                                   @Part("time") RequestBody time,
                                                   @Part("activityimage") RequestBody activityimage1);

    /**
     * Sends Edit_profile.AddActivityParams and parses the reply with the same ShowProfileResponse
     * model used by profileshow.php.
     */
    @POST("updateprofilenew.php")
    Call<ShowProfileResponse> updateProfile(@Body Edit_profile.AddActivityParams params);

    @POST("showactivity.php")
    Call<ShowActivityResponse> doHotelShowActivity(@Body ParticularHotelActivity.ShowActivityParams params);

    /**
     * The reply is parsed with the same HotelAddActivityResponse model used when an activity is
     * added.
     */
    @POST("updateactivity.php")
    Call<HotelAddActivityResponse> doHotelUpdateActivity(@Body Edit_activity.AddActivityParams params);

    /**
     * The only GET and the only method with no parameters, so this request carries no body.
     */
    @GET("cityname.php")
    Call<SearchListResponse> doSearch();


    /**
     * The body class is Groupchat_activity's own nested PrivateChatActivityParam, a distinct type
     * from the same-named class in TwoFragment.
     */
    @POST("GroupJoinUserList.php")
    Call<ActiveUserResponse> activeUsers(@Body Groupchat_activity.PrivateChatActivityParam params );

    /**
     * output_chat.php and input_chat.php each take their own nested class from Privatechat, so
     * their request bodies are built independently.
     */
    @POST("output_chat.php")
    Call<OutputPersonalChatResponse> doHotelPrivateOutputChat(@Body Privatechat.OutputPersonalChat params);

    @POST("input_chat.php")
    Call<InputPersonalChatResponse> doHotelPrivateInputChat(@Body Privatechat.InputPersonalChat inputPersonalChat);

    @POST("check_block.php")
    Call<PersonalChatCheckBlockResponse> doHotelPrivateChatCheckBlock(@Body Privatechat.PersonalChatCheckBlock params);

}
