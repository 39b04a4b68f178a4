// Stand-in for the chips library's contact model (not served by the registry): the name a chip shows.
package com.doodle.android.chips.model;

import android.net.Uri;

public class Contact {
    private final String displayName;

    /**
     * Unlike the library, this stores only displayName.
     */
    public Contact(String firstName, String lastName, String displayName, String emailAddress, Uri avatarUri) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
