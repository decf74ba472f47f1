/*
 * Contract for a feature module that sets itself up from the Application when
 * ComponentManager.init runs.
 */
package io.github.evnevan.android

import android.app.Application

interface ComponentModule {

    fun initModule(application: Application)
}
