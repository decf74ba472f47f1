// Replacement of io.github.evnevan.pejoy (image picker), written from its callers: the system picker draws its own
// thumbnails, so the engine a caller sets has nothing to load.
package io.github.evnevan.pejoy.engine

interface ImageEngine

class DefaultImageEngine : ImageEngine
