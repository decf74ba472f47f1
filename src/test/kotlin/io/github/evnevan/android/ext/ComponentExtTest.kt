/*
 * Initializes ComponentManager with one service provider and one module. It then checks that the
 * module was given the application, and that ComponentExt finds the provided service both by its
 * own class and by the Api interface it implements.
 */
package io.github.evnevan.android.ext

import android.app.Application
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.ComponentModule
import io.github.evnevan.android.ComponentService
import io.github.evnevan.android.MainComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ComponentExtTest {

    interface Api
    class Network(val application: Application) : Api

    private val provider = object : ComponentService<Network> {
        override fun provideComponentService(application: Application) = Network(application)
        // The class returned here is the one a lookup by Network::class.java is checked against.
        override fun providerComponentServiceClass() = Network::class.java
    }

    @Test
    fun initRegistersServicesThatLookupsFind() {
        val modules = mutableListOf<Application>()
        val app = RuntimeEnvironment.getApplication()
        ComponentManager.init(object : MainComponent {
            override fun createComponentServiceProvider() = listOf<ComponentService<*>>(provider)
            override fun createComponentModuleProvider() = listOf(object : ComponentModule {
                override fun initModule(application: Application) { modules.add(application) }
            })
        }, app)

        assertEquals(listOf(app), modules)
        val network = ComponentExt.getComponent(Network::class.java)
        assertSame(app, network.application)
        // assertSame shows the lookup through the interface returns the same Network instance
        // built at init, not a new one.
        assertSame(network, ComponentExt.getComponent(Api::class.java))
    }
}
