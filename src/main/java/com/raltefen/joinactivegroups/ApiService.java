package com.raltefen.joinactivegroups;

import com.raltefen.joinactivegroups.JoinGroups.Model.AddGroupPojo;
import com.raltefen.joinactivegroups.JoinGroups.Model.GroupsResponse;

import g.a0.l;
import g.d_2;

public interface ApiService {

    /**
     * The only request here without form fields.
     */
    @l("Api/getAds4")
    d_2<GetAdsModel> getAds();

    /**
     * Same path as getGroupsByCategory; the only difference is the group_category field.
     */
    @g.a0.d_2
    @l("Api/GetGroups4")
    d_2<GroupsResponse> getGroups(@g.a0.b_2("limit") String offset);

    @g.a0.d_2
    @l("Api/GetGroups4")
    d_2<GroupsResponse> getGroupsByCategory(@g.a0.b_2("group_category") String category, @g.a0.b_2("limit") String offset);

    @g.a0.d_2
    @l("Api/AddGroups4")
    d_2<AddGroupPojo> addGroup(@g.a0.b_2("group_name") String group_name,
                               @g.a0.b_2("group_link") String group_link,
                               @g.a0.b_2("group_category") String group_category);

}
