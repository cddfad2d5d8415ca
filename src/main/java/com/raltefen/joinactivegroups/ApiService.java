/*
 * Declares the Retrofit endpoints the app calls: one fetches the remote ad and launch settings,
 * two fetch pages of group links, and one submits a new group as form fields.
 */
package com.raltefen.joinactivegroups;

import com.raltefen.joinactivegroups.JoinGroups.Model.AddGroupPojo;
import com.raltefen.joinactivegroups.JoinGroups.Model.GroupsResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    @POST("Api/getAds4")
    Call<GetAdsModel> getAds();

    @FormUrlEncoded
    @POST("Api/GetGroups4")
    Call<GroupsResponse> getGroups(@Field("limit") String offset);

    @FormUrlEncoded
    @POST("Api/GetGroups4")
    Call<GroupsResponse> getGroupsByCategory(@Field("group_category") String category, @Field("limit") String offset);

    @FormUrlEncoded
    @POST("Api/AddGroups4")
    Call<AddGroupPojo> addGroup(@Field("group_name") String group_name,
                                @Field("group_link") String group_link,
                                @Field("group_category") String group_category);

}
