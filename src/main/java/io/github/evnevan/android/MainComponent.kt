/*
 * Supplies the module and service lists that ComponentManager.init walks, modules first.
 */
package io.github.evnevan.android

interface MainComponent {

    fun createComponentServiceProvider(): List<ComponentService<*>>

    fun createComponentModuleProvider(): List<ComponentModule>
}
