package com.cyvilor.libaspect

/** Marks a click method that must not run twice inside the quick-click window. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SingleClick
