/*
 * Gson fills one group's name, subtitle and link. A key that is absent from the JSON leaves its
 * field null, as with AppTestBase.page, which sends only names.
 */
package com.raltefen.joinactivegroups.JoinGroups.Model;

import androidx.annotation.Keep;

/**
 * One group of an Api/GetGroups4 answer; the fields are named as the server's JSON keys.
 */
@Keep
public class GroupItem {
    @Keep
    public String name;

    @Keep
    public String subtitle;

    @Keep
    public String link;

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLink() {
        return link;
    }
}
