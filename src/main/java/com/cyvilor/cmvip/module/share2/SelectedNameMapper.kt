/*
 * Maps an image entry pair to its name. ShareImageCallback uses it after filtering.
 */
package com.cyvilor.cmvip.module.share2

object SelectedNameMapper: (Pair<String, Boolean>) -> String by{ it.first }
