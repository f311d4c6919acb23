package com.talvario.drivewell.common.util

import android.content.Intent
import android.net.Uri

/** Opens the phone's dialer with the number filled in; the user places the call. */
fun createDialIntent(number: String): Intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
