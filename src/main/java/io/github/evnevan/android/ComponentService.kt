/*
 * Contract for a component service: a possibly null instance built from the Application, plus its
 * Class<T>.
 */
package io.github.evnevan.android

import android.app.Application

interface ComponentService<T> {

    fun provideComponentService(application: Application): T?

    fun providerComponentServiceClass(): Class<T>
}
