/*
 * Function object that, on each call, gets the NetworkManager component and asks it to create a
 * PersonalApi service.
 */
package com.cyvilor.cmvip.module.home

import com.cyvilor.cmvip.api.PersonalApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

internal object SecondaryApiServiceProvider : () -> PersonalApi {

    override fun invoke(): PersonalApi {
        return ComponentExt.getComponent(NetworkManager::class.java)
            .create(PersonalApi::class.java)
    }
}
