/*
 * Gson target for one page of groups. limit stays a string and is sent back unchanged, so a limit
 * of "10" becomes the request body limit=10.
 */
package com.raltefen.joinactivegroups.JoinGroups.Model;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * A page of Api/GetGroups4. limit is the value to send back as "limit" for the next page.
 */
@Keep
public class GroupsResponse {
    @Keep
    public ArrayList<GroupItem> groups;

    @Keep
    public String limit;

    public ArrayList<GroupItem> getGroups() {
        return groups;
    }

    public String getLimit() {
        return limit;
    }
}
