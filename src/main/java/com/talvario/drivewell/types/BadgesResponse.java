package com.talvario.drivewell.types;

import com.talvario.drivewell.types.v2.AppServerResponseV2;

import java.util.List;

/**
 * Answer of /mobile/v3/get_badges: the badges the server holds for the user.
 */
public class BadgesResponse extends AppServerResponseV2 {
    public List<Badge> badges;
}
