/*
 * Gson fills status from the add-group answer's JSON, and getStatus only returns it.
 */
package com.raltefen.joinactivegroups.JoinGroups.Model;

import androidx.annotation.Keep;

/**
 * The answer of Api/AddGroups4: status is "true" when the group was added.
 */
@Keep
public class AddGroupPojo {
    @Keep
    public String status;

    public String getStatus() {
        return status;
    }
}
